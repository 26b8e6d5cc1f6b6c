package game;

import static org.junit.Assert.assertTrue;

import cross.JavaApp;

import engine.GameManager;
import engine.PopupScene;
import engine.Scene;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

/**
 * Starts the game as a player does (its main on its own thread, the real frame loop) and acts on
 * it between frames, holding the canvas that each frame locks.
 */
public class Player {

	public static void start(final Runnable _main) {
		File[] saved = new File("javadata").listFiles();
		for (int i = 0; saved != null && i < saved.length; i++) {
			saved[i].delete();
		}
		Thread thread = new Thread(_main);
		thread.setDaemon(true);
		thread.start();
		until(() -> GameManager.game.rootScene != null);
		act(() -> JavaApp.instance.canvas.addGLEventListener(new GLEventListener() {
			public void init(GLAutoDrawable _drawable) {}
			public void reshape(GLAutoDrawable _drawable, int _x, int _y, int _width, int _height) {}
			public void displayChanged(GLAutoDrawable _drawable, boolean _mode, boolean _device) {}
			public void display(GLAutoDrawable _drawable) {
				sFrames++;
			}
		}));
	}

	/** Frames drawn since start, counted by a listener on the game's canvas. */
	private static volatile int sFrames = -1;

	/** Waits, frame by frame, until _condition holds between two frames; fails after 30 s. */
	public static void until(BooleanSupplier _condition) {
		final long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			if (JavaApp.instance.canvas != null) {
				synchronized (JavaApp.instance.canvas) {
					if (_condition.getAsBoolean()) {
						return;
					}
				}
			}
			frames(1);
		}
		assertTrue("timed out in " + scene() + " under " + top(), false);
	}

	/** Waits for _count frames (before the count begins, for their time). */
	public static void frames(int _count) {
		final int target = sFrames + _count;
		final long end = System.currentTimeMillis() + 30000;
		do {
			try {
				Thread.sleep(sFrames < 0 ? 17 * _count : 1);
			} catch (InterruptedException e) {
			}
		} while (sFrames >= 0 && sFrames < target && System.currentTimeMillis() < end);
	}

	/** The scene being played, under any popups. */
	public static Scene scene() {
		Scene scene = GameManager.game.rootScene.currentScene;
		while (scene instanceof PopupScene) {
			scene = ((PopupScene) scene).mUnder;
		}
		return scene;
	}

	/** The innermost popup, or the scene itself. */
	public static Scene top() {
		Scene scene = GameManager.game.rootScene.currentScene;
		while (scene instanceof PopupScene) {
			scene = ((PopupScene) scene).mOver;
		}
		return scene;
	}

	/** Taps the in-game menu's button and waits until the menu has slid fully open. */
	public static void openGameMenu() {
		tap(233, 7);
		until(() -> GameMenu.instance.mbOpen && GameMenu.instance.x.i() == 0);
	}

	public static void tap(int _x, int _y) {
		act(() -> GameManager.touchBegan(1, _x, _y, 0));
		frames(3);
		act(() -> GameManager.touchEnded(1));
		frames(3);
	}

	/** Holds a key for a few frames, as the canvas' key listener reports it. */
	public static void key(int _keyCode) {
		press(_keyCode);
		frames(4);
		release(_keyCode);
		frames(3);
	}

	public static void press(int _keyCode) {
		keyEvent(KeyEvent.KEY_PRESSED, _keyCode);
	}

	public static void release(int _keyCode) {
		keyEvent(KeyEvent.KEY_RELEASED, _keyCode);
	}

	/** Hands the key to the canvas' own listener. */
	private static void keyEvent(int _id, int _keyCode) {
		final Canvas canvas = JavaApp.instance.canvas;
		act(() -> canvas.dispatchEvent(new KeyEvent(canvas, _id, System.currentTimeMillis(), 0, _keyCode, KeyEvent.CHAR_UNDEFINED)));
	}

	public static void act(Runnable _action) {
		synchronized (JavaApp.instance.canvas) {
			_action.run();
		}
	}
}
