/*
 * Top of the scene tree: holds the current scene and routes ticks, draws and touches to it. It
 * draws a separate paused scene over it while the shared paused flag is set. Exits requested
 * through exitTo are carried out at the start of the next tick: the old scene's onExit runs, then
 * the new scene is adopted, entered and ticked in that same frame. While paused, ticks stop and
 * touches go to the paused scene.
 */
package engine;

import cross.IO;

public class RootScene extends Scene {

    public Scene currentScene = null;
    public Scene nextScene = null;
    public boolean exitingCurrentScene = false;
    public Scene pausedScene;

    public RootScene(Scene firstScene, Scene _pausedScene) {
        currentScene = firstScene;
        pausedScene = _pausedScene;
        // Adopting the first scene means its exit, exitTo and replaceWith calls reach this root.
        currentScene.parent = this;
        currentScene.onEnter();
    }

    @Override
    public void replaceWith(Scene scene) {
        // Swaps at once, with no onExit or onEnter and without setting the new scene's parent.
        // Scene.popup calls onEnter itself after this.
        currentScene = scene;
        focusedScene = scene;
        nextScene = null;
    }

    public void draw() {
        currentScene.draw();
        if (paused) {
            pausedScene.draw();
        }
    }

    public void tick(int elapsed) {
        if( paused ) {
            return;
        }
        if (exitingCurrentScene) {
            // The default Scene.onExit forwards to this root's empty onExit, so the flag is not
            // set again here.
            currentScene.onExit();
            IO.dlog("Scene exited.");
            currentScene = nextScene;
            focusedScene = currentScene;
            currentScene.parent = this;
            nextScene = null;
            exitingCurrentScene = false;
            currentScene.onEnter();
            currentScene.tick(elapsed);
        } else {
            currentScene.tick(elapsed);
        }
    }

    public void onExit() {
    }

    public void exitTo(Scene scene) {
        IO.dlog("RootScene.exitTo()");
        // A top-level scene has nothing under it, so its exit() (a null target) is ignored.
        if (scene == null) {
            return;
        }
        exitingCurrentScene = true;
        nextScene = scene;
    }

    public boolean touchBegan(int touchId, int x, int y, int z) {
        if( paused ){
            return pausedScene.touchBegan(touchId, x, y, z);
        }
        return currentScene.touchBegan(touchId, x ,y ,z);
    }

    public boolean touchEnded(int touchId) {
        if( paused ){
            return pausedScene.touchEnded(touchId);
        }
        return currentScene.touchEnded(touchId);
    }

    public boolean touchMoved(int touchId, int x, int y, int z) {
        if( paused ){
            return pausedScene.touchMoved(touchId, x, y, z);
        }
        return currentScene.touchMoved(touchId, x, y, z);
    }

    @Override
    public void afterRestore() {
        currentScene.afterRestore();
    }

    @Override
	public void beforeSave() {
		super.beforeSave();
		currentScene.beforeSave();
		pausedScene.beforeSave();
	}
	
	@Override
	public void beforeAutoSave() {
		super.beforeAutoSave();
		currentScene.beforeAutoSave();
		pausedScene.beforeAutoSave();
	}

    public void orientationChanged(int _fromOrientation, int _toOrientation) {
        currentScene.orientationChanged(_fromOrientation, _toOrientation);
    }

    public void setPausedScene(Scene _pausedScene) {
        pausedScene = _pausedScene;
    }

    /**
     * pause and resume pass to the current scene. By default those set or clear the static paused
     * flag that tick, draw and the touch methods read.
     */
    @Override
    public void pause() {
        currentScene.pause();
    }

    @Override
    public void resume() {
        currentScene.resume();
    }
}
