/*
 * Stacks a popup scene over an under scene: touches and onEnter go only to the popup, the under
 * scene is ticked only when asked, and save, restore and orientation calls reach both. The popup's
 * exit or exitTo reaches this scene through its parent link and only sets flags. The next tick
 * does the switch, either handing the under scene back to this scene's parent or entering the
 * requested next scene.
 */
package engine;

public class PopupScene extends Scene {
	public Scene mUnder;
	public Scene mOver = null;
	public Scene nextScene = null;
	public boolean mbKeepUnderActive;
	public boolean exitingCurrentScene = false;

	public PopupScene(Scene _under, Scene _popup, boolean _bKeepUnderActive) {
		parent = _under.parent;
		mUnder = _under;
		mOver = _popup;
		focusedScene = _popup;
		// Lets the popup's exit, exitTo and replaceWith calls reach this scene.
		mOver.parent = this;
		mbKeepUnderActive = _bKeepUnderActive;
	}

	@Override
	public void replaceWith(Scene scene) {
		mOver = scene;
		focusedScene = scene;
		nextScene = null;
	}

	public void draw() {
		// The lower-priority scene is drawn last, so it paints over the other.
		if (mOver.priority > mUnder.priority) {
			mOver.draw();
			mUnder.draw();
		} else {
			mUnder.draw();
			mOver.draw();
		}
	}

	@Override
	public void onEnter() {
		mOver.onEnter();
	}

	public void tick(int elapsed) {
		if (mbKeepUnderActive) {
			mUnder.tick(elapsed);
		}
		if (exitingCurrentScene) {
			mOver.onExit();
			if (nextScene == null) {
				// A null target means a plain exit, so the under scene is told and put back in
				// this scene's parent.
				mUnder.popupExited(mOver);
				parent.replaceWith(mUnder);
			} else {
				mOver = nextScene;
				focusedScene = nextScene;
				nextScene = null;
				// Cleared after the old scene's onExit, which goes through its parent and can set
				// this flag again, and before the new scene's onEnter, which may exit at once.
				exitingCurrentScene = false;
				mOver.onEnter();
				mOver.tick(elapsed);
			}
		} else {
			mOver.tick(elapsed);
		}
	}

	public void onExit() {
		exitingCurrentScene = true;
	}

	@Override
	public void exitTo(Scene scene) {
		exitingCurrentScene = true;
		nextScene = scene;
	}

	@Override
	public void afterRestore() {
		mUnder.afterRestore();
		mOver.afterRestore();
	}

	public boolean touchBegan(int touchId, int x, int y, int z) {
		return mOver.touchBegan(touchId, x, y, z);
	}

	public boolean touchEnded(int touchId) {
		return mOver.touchEnded(touchId);
	}

	public boolean touchMoved(int touchId, int x, int y, int z) {
		return mOver.touchMoved(touchId, x, y, z);
	}

	@Override
	public void beforeSave() {
		super.beforeSave();
		mUnder.beforeSave();
		mOver.beforeSave();
	}

	@Override
	public void beforeAutoSave() {
		super.beforeAutoSave();
		mUnder.beforeAutoSave();
		mOver.beforeAutoSave();
	}

	public void orientationChanged(int _fromOrientation, int _toOrientation) {
		mUnder.orientationChanged(_fromOrientation, _toOrientation);
		mOver.orientationChanged(_fromOrientation, _toOrientation);
	}
}
