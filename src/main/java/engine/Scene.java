package engine;

import cross.GFX;
import cross.IO;

public class Scene implements Tickable, TouchListener {

    public int priority;
    /**
     * Static: one pause flag for every scene.
     */
    public static boolean paused = false;

    public Scene parent = null;
    /**
     * Bit mask; lockOrientation tests it against GFX.getOrientation() with AND.
     */
    public int mAllowedOrientations = Orientation.ANY;
    public boolean mLockNextOrientation = false;
    /**
     * Static: one focused scene shared by all scenes.
     */
    public static Scene focusedScene = null;

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Popup handling replaces the existing scene with a new scene that tracks
     * the current scene as a child, and keeps it active if keepCurrentActive is
     * true.
     *
     * @param popup             the new popup scene
     * @param keepCurrentActive should the original scene still receive
     *                          tick() events?
     */
    public void popup(Scene popup, boolean keepCurrentActive) {
        // The popup takes this scene's parent and replaces this scene there; onEnter then enters
        // the popup scene.
        PopupScene scene = new PopupScene(this, popup, keepCurrentActive);
        replaceWith(scene);
        scene.onEnter();
    }

    /**
     * Callback when a popup exits
     *
     * @param _popup
     */
    public void popupExited(Scene _popup) {
    }

    /**
     * replaceWith is used to replace the scene in its parent. This simple
     * version passes the request on to the parent.
     *
     * @param scene
     */
    public void replaceWith(Scene scene) {
        // With no parent the request is only logged and dropped.
        if (parent != null) {
            parent.replaceWith(scene);
        } else {
            IO.dlog("replaceWith has null parent.");
        }
    }

    /**
     * replaceAllWith is used to replace the root scene altogether. This is a
     * convenience method, that can cause unexpected results if the root scene
     * is a popup. The context of the call will determine why the root scene is
     * replaced with this scene, and if the usage makes sense.
     *
     * @param scene
     */
    public void replaceAllWith(Scene scene) {
        // Goes straight to the root, bypassing this scene's parent chain.
        GameManager.game.rootScene.replaceWith(scene);
    }

    /**
     * Scene parent elements must implement exitTo
     *
     * @param scene
     */
    public void exitTo(Scene scene) {
        IO.dlog("Scene.exitTo()");
        if (parent != null) {
            parent.exitTo(scene);
        } else {
            IO.dlog("Scene.exitTo() - null parent, skipping exit.");
        }
    }

    /**
     * Scene requests to exit/pop itself. This calls exitTo with a null
     * scene.
     */
    public void exit() {
        // PopupScene treats a null target as closing the popup.
        exitTo(null);
    }

    /**
     * By default the exit is passed up the parent chain; PopupScene records it and RootScene stops
     * it.
     */
    public void onExit() {
        if (parent != null) {
            parent.onExit();
        }
    }

    public void onEnter() {
    }

    public void tick(int elapsed) {
    }

    public void draw() {
    }

    public void afterRestore() {
    }

    public boolean touchBegan(int touchId, int x, int y, int z) {
        return false;
    }

    public boolean touchMoved(int touchId, int x, int y, int z) {
        return false;
    }

    public boolean touchEnded(int touchId) {
        return false;
    }

    /**
     * Called before the engine is saved.
     */
    public void beforeSave() {
    }

    /**
     * Called before the engine is autosaved.
     */
    public void beforeAutoSave() {
    }

    /**
     * Clears the screen to black.
     */
    public void clearScreen() {
        GFX.setColor(0, 0, 0);
        GFX.drawRect(0, 0, GFX.screenWidth(), GFX.screenHeight());
        // Resets to white afterwards; the overload below leaves its colour set.
        GFX.setColor(255, 255, 255);
    }

    /**
     * Clears the screen to some particular colour.
     */
    public void clearScreen(int r, int g, int b) {
        GFX.setColor(r, g, b);
        GFX.drawRect(0, 0, GFX.screenWidth(), GFX.screenHeight());
    }

    /**
     * Unlock orientation to all orientations this scene allows.
     */
    public void unlockOrientation() {
        GFX.setAllowedOrientations(mAllowedOrientations);
    }

    /**
     * Locks orientation as soon as the scene can draw at the current angle.
     * If not possible, locks as soon as orientation is valid.
     */
    public void lockOrientation() {
        int o = GFX.getOrientation();
        // If the current orientation is not allowed, the lock waits for the next
        // orientationChanged.
        if ((o & mAllowedOrientations) == 0) {
            mLockNextOrientation = true;
        } else {
            GFX.setAllowedOrientations(o);
        }
    }

    /**
     * Sets the orientations this scene should draw properly at.
     * @param _orientations
     */
    public void setAllowedOrientations(int _orientations) {
        mAllowedOrientations = _orientations;
        GFX.setAllowedOrientations(mAllowedOrientations);
    }

    public void orientationChanged(int _fromOrientation, int _toOrientation) {
        // Locks to whatever orientation arrives next, only once, without checking it against
        // mAllowedOrientations.
        if (mLockNextOrientation) {
            mLockNextOrientation = false;
            GFX.setAllowedOrientations(_toOrientation);
        }
    }
}
