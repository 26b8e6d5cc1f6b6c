/*
 * Central touch and lifecycle hub. startup builds a RootScene around a boot scene, taken from
 * Debug.sceneFactory when one is set, and a paused scene; lifecycle calls are forwarded to that
 * root scene, so startup must run first. Each touch event goes to the root scene and then to the
 * registered listeners in order, stopping at the first that returns true. Touches nobody consumes
 * are tracked in four parallel slots of id, x and y, where id -1 marks a free slot.
 */
package engine;

import cross.IO;
import cross.IntArray;
import cross.Vector;

import game.Boot;
import game.Debug;

public class GameBase implements TouchListener
{
	public Vector touchListeners = new Vector();
	
	public RootScene rootScene;
	
	public IntArray touchHash = new IntArray(4);
	
	public IntArray touchX = new IntArray(4);
	
	public IntArray touchY = new IntArray(4);
	
	public int numTouches = 0;
	
	public Scene mPausedScene;
	
	public void startup()
	{
		Scene bootScene;

		if ( Debug.sceneFactory == null )
			bootScene = new Boot();
		else
			bootScene = Debug.sceneFactory.buildNewScene();
		
		mPausedScene = new engine.PausedScene();
		
		rootScene = new RootScene( bootScene, mPausedScene );
		resetTouchHashes();
	}
	
	public void setPausedScene( Scene _pausedScene )
	{
		mPausedScene = _pausedScene;
		rootScene.setPausedScene( mPausedScene );
	}

	public void addTouchListener(TouchListener listener)
	{
		touchListeners.append(listener);
	}

	public void removeTouchListener(TouchListener listener)
	{
		// Removes only the first entry identical to the listener.
		for (int i=0; i<touchListeners.size(); i++) {
			if (touchListeners.get(i) == listener) {
				touchListeners.remove(i);
				return;
			}
		}
	}
		
	public void lowMemory()
	{
	}
	
	public void willShutdown()
	{
	}

	public void pause()
	{
		rootScene.pause();
	}

	public void resume()
	{
		rootScene.resume();
	}

	public void beforeSave()
	{
		rootScene.beforeSave();
	}

	public void beforeAutoSave()
	{
		rootScene.beforeAutoSave();
	}

	public void afterRestore()
	{
		// Slots are cleared before the scenes restore, so touch ids from before the restore do not
		// linger.
		resetTouchHashes();
		rootScene.afterRestore();
	}

	public void orientationChanged(int _fromOrientation, int _toOrientation)
	{
		switch ( _toOrientation )
		{
		case Orientation.LANDSCAPE_LEFT:
			IO.dlog( "Orientation changed to LANDSCAPE_LEFT" );
			break;
		case Orientation.LANDSCAPE_RIGHT:
			IO.dlog( "Orientation changed to LANDSCAPE_RIGHT" );
			break;
		case Orientation.LANDSCAPE:
			IO.dlog( "Orientation changed to LANDSCAPE" );
			break;
		case Orientation.PORTRAIT:
			IO.dlog( "Orientation changed to PORTRAIT" );
			break;
		default: 
			break;
		}
		rootScene.orientationChanged(_fromOrientation, _toOrientation);
	}

	public void resetTouchHashes()
	{
		for (int i=0; i<4; i++)
		{
			touchHash.set(i, -1);
		}
	}
	
	public boolean touchBegan( int touchId, int x, int y, int z ) {
		// Counted before dispatch, so consumed touches raise numTouches too; if all four slots are
		// taken, the touch is not recorded.
		numTouches++;

		if ( rootScene.touchBegan( touchId, x, y, z ) ) {
			return true;
		}

		for (int i=0; i<touchListeners.size(); i++) {
			if (((TouchListener)touchListeners.get(i)).touchBegan(touchId, x, y, z)) {
				return true;
			}
		}

		for (int i=0; i<4; i++) {
			if (touchHash.get(i) == -1) {
				touchHash.set(i, touchId);
				touchX.set(i,x);
				touchY.set(i,y);
				return false;
			}
		}
		return false;
	}

	public boolean touchMoved(int touchId, int x, int y, int z) {

		if (rootScene.touchMoved(touchId, x, y, z)) {
			return true;
		}

		for (int i=0; i<touchListeners.size(); i++) {
			if (((TouchListener)touchListeners.get(i)).touchMoved(touchId, x, y, z)) {
				return true;
			}
		}

		// Updates every slot holding this id; a touch that was never recorded changes nothing.
		for (int i=0; i<4; i++) {
			if (touchHash.get(i) == touchId) {
				touchX.set(i,x);
				touchY.set(i,y);
			}
		}
		return false;

	}

	public boolean touchEnded(int touchId) {
		numTouches--;

		// Clamped so extra end events cannot drive the count negative; the slots below are freed
		// only when no handler consumes the end.
		if (numTouches < 0) {
			numTouches = 0;
		}

		if (rootScene.touchEnded(touchId)) {
			return true;
		}

		for (int i=0; i<touchListeners.size(); i++) {
			if (((TouchListener)touchListeners.get(i)).touchEnded(touchId)) {
				return true;
			}
		}

		for (int i=0; i<4; i++) {
			if (touchHash.get(i) == touchId) {
				touchHash.set(i,-1);
			}
		}
		return false;
	}
	
	public void audioTick()
	{
	}
	
}
