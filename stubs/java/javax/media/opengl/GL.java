// Stand-in for JOGL 1.1's GL (the OpenGL renderer, whose native libraries this machine lacks): the called calls, drawing nothing.
package javax.media.opengl;

/**
 * A concrete class here, whereas JOGL's GL is an interface.
 */
public class GL {
	public static final int GL_LINES = 0x0001, GL_TRIANGLE_FAN = 0x0006, GL_QUADS = 0x0007;
	public static final int GL_SRC_COLOR = 0x0300, GL_SRC_ALPHA = 0x0302, GL_ONE_MINUS_SRC_ALPHA = 0x0303, GL_ONE = 1;
	public static final int GL_LIGHTING = 0x0B50, GL_DEPTH_TEST = 0x0B71, GL_BLEND = 0x0BE2, GL_TEXTURE_2D = 0x0DE1;
	public static final int GL_MODELVIEW = 0x1700, GL_PROJECTION = 0x1701, GL_TEXTURE = 0x1702;
	public static final int GL_NEAREST = 0x2600, GL_LINEAR = 0x2601, GL_TEXTURE_MAG_FILTER = 0x2800, GL_TEXTURE_MIN_FILTER = 0x2801;

	/**
	 * Each method has an empty body, so nothing is drawn; JOGL forwards these calls to OpenGL.
	 */
	public void glBegin(int _mode) {}
	public void glEnd() {}
	public void glEnable(int _cap) {}
	public void glDisable(int _cap) {}
	public void glBlendFunc(int _src, int _dst) {}
	public void glColor4f(float _r, float _g, float _b, float _a) {}
	public void glNormal3f(float _x, float _y, float _z) {}
	public void glTexCoord2s(short _s, short _t) {}
	public void glVertex3s(short _x, short _y, short _z) {}
	public void glVertex3f(float _x, float _y, float _z) {}
	public void glMatrixMode(int _mode) {}
	public void glLoadIdentity() {}
	public void glOrtho(double _l, double _r, double _b, double _t, double _n, double _f) {}
	public void glViewport(int _x, int _y, int _w, int _h) {}
	public void glPushMatrix() {}
	public void glPopMatrix() {}
	public void glTranslatef(float _x, float _y, float _z) {}
	public void glRotatef(float _angle, float _x, float _y, float _z) {}
	public void glScalef(float _x, float _y, float _z) {}
	public void glScaled(double _x, double _y, double _z) {}
	public void glTexParameteri(int _target, int _name, int _value) {}
}
