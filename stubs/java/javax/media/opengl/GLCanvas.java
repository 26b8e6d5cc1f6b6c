// Stand-in for JOGL 1.1's GLCanvas: a plain AWT Canvas whose display() calls its listeners' init (once), reshape (on a new size) and display.
package javax.media.opengl;

import java.awt.Canvas;
import java.util.ArrayList;

public class GLCanvas extends Canvas implements GLAutoDrawable {
	private static final long serialVersionUID = 1L;
	private final GL mGL = new GL();
	private final ArrayList<GLEventListener> mListeners = new ArrayList<GLEventListener>();
	private boolean mbInitialized = false;
	private int mWidth = -1, mHeight = -1;

	public GL getGL() {
		return mGL;
	}

	public void addGLEventListener(GLEventListener _listener) {
		mListeners.add(_listener);
	}

	public synchronized void display() {
		for (GLEventListener listener : mListeners) {
			if (!mbInitialized) {
				listener.init(this);
			}
			if (getWidth() != mWidth || getHeight() != mHeight) {
				listener.reshape(this, 0, 0, getWidth(), getHeight());
			}
		}
		mbInitialized = true;
		mWidth = getWidth();
		mHeight = getHeight();
		for (GLEventListener listener : mListeners) {
			listener.display(this);
		}
	}
}
