/*
 * Static entry point that forwards each platform callback to one shared Game instance. Preferences
 * are stored under the key game_preferences. startup loads them before starting the game, and
 * afterRestore reloads them before the game restores. savePrefs writes the currently loaded object
 * back, so it needs a prior startup or reloadPrefs.
 */
package engine;

import game.Game;

public class GameManager
{
	public static Game game = new Game();
	
	/**
	 * Null until reloadPrefs first runs.
	 */
	public static Preferences prefs;
	
	public static float last = 0f;
	
	public static void startup()
	{
		reloadPrefs();
		game.startup();
	}
	
	public static void reloadPrefs()
	{
		prefs = Preferences.load( "game_preferences" );
	}
	
	public static void savePrefs()
	{
		prefs.save( "game_preferences" );
	}
	
	public static void pause()
	{
		game.pause();
	}
	
	public static void resume()
	{
		game.resume();
	}
	
	public static void beforeAutoSave()
	{
		game.beforeAutoSave();
	}
	
	public static void beforeSave()
	{
		game.beforeSave();
	}
	
	public static void afterRestore()
	{
		reloadPrefs();
		game.afterRestore();
	}
	
	public static void orientationChanged(int _fromOrientation, int _toOrientation)
	{
		game.orientationChanged(_fromOrientation, _toOrientation);
	}
	
	public static void lowMemory()
	{
		game.lowMemory();
	}
	
	public static void willShutdown()
	{
		game.willShutdown();
	}
	
	public static void tick( int _elapsed )
	{
		game.tick( _elapsed );
	}
	
	public static void audioTick()
	{
		game.audioTick();
	}
	
	public static void draw()
	{
		game.draw();
	}
	
	public static void touchBegan( int touchId, int x, int y, int z )
	{
		game.touchBegan( touchId, x, y, z );
	}
	
	public static void touchMoved( int touchId, int x, int y, int z )
	{
		game.touchMoved( touchId, x, y, z );
	}
	
	public static void touchEnded( int touchId )
	{
		game.touchEnded( touchId );
	}
	
}
