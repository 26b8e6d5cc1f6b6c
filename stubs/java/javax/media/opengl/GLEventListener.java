// Stand-in for JOGL 1.1's GLEventListener: the callbacks GLCanvas makes.
package javax.media.opengl;

public interface GLEventListener {
	void init(GLAutoDrawable _drawable);
	void display(GLAutoDrawable _drawable);
	void reshape(GLAutoDrawable _drawable, int _x, int _y, int _width, int _height);
	void displayChanged(GLAutoDrawable _drawable, boolean _modeChanged, boolean _deviceChanged);
}
