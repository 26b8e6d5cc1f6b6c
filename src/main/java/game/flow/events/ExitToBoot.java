/*
 * Returns to the boot scene by stopping music on entry and asking the focused scene to replace
 * everything with a new root scene. That root scene is built from a fresh boot scene and the
 * paused scene; the event draws nothing and ignores touches.
 */
package game.flow.events;

import cross.WaveMusic;

import engine.GameManager;
import engine.RootScene;
import engine.Scene;

import game.Boot;
import game.flow.Event;

public class ExitToBoot extends Event {
    
    public void onEnter() {
        super.onEnter();
        
        WaveMusic.stopMusic();
        
        RootScene root;
        Scene     boot = new Boot();
        
        // Read from the engine-level game manager, not the one in game.play.
        Scene pausedScene = GameManager.game.mPausedScene;
        
        root = new RootScene(boot, pausedScene);
        Scene.focusedScene.replaceAllWith(root);
    }
    
    public void tick(final int _elapsed) {
    }

    public void draw() {
    }

    public boolean touchBegan(final int _touchId, final int _x, final int _y, final int _z) {
        return false;
    }

    public boolean touchMoved(final int _touchId, final int _x, final int _y, final int _z) {
        return false;
    }

    public boolean touchEnded(final int _touchId) {
        return false;
    }

}
