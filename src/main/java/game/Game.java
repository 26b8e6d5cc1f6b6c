/*
 * Top-level game object. On startup it installs the paused scene, the sound preferences and a
 * preference listener; each frame it ticks and draws the root scene and adds the elapsed time to
 * mGameClock. Saves record the allowed orientations, and afterRestore reapplies them and clears
 * the crash flag that Boot sets before resuming. sendStat reports events along with that clock on
 * quit and on shutdown.
 */
package game;

import cross.GFX;
import cross.IO;
import cross.Stringer;

import engine.GameBase;
import engine.GameManager;
import engine.Log;
import engine.PreferenceChangedListener;
import engine.Text;

public class Game extends GameBase implements PreferenceChangedListener
{
	public GameScene mCurrentGame;
	public int mGameClock;
	public int mCurrentGameId = 0;
	public boolean mShowInstructions;
	public int mSavedAllowedOrientations;
	
	@Override
	public void startup()
	{
		super.startup();
		setPausedScene( new PausedScene() );
		SFX.initSoundPreferences();
		GameManager.prefs.setPreferenceChangedListener( this );
		GFX.setDisplayScale( 4.0f );
	}
	
	@Override
	public void beforeAutoSave()
	{
		mSavedAllowedOrientations = GFX.getAllowedOrientations();
		super.beforeAutoSave();
	}
	
	@Override
	public void beforeSave() {
		mSavedAllowedOrientations = GFX.getAllowedOrientations();
		super.beforeSave();
	}
	
	@Override
    public void afterRestore()
	{
		// Reaching this point means the resume completed, so the flag Boot set is cleared and
		// saved at once.
		GameManager.prefs.putBool( "gameCrashedOnLoad", false );
		GameManager.savePrefs();
		Log.instance.add( "Loading mSavedOrientation: " ).add( mSavedAllowedOrientations ).write();
		GFX.setAllowedOrientations( mSavedAllowedOrientations );
		SFX.restartNSF();
		super.afterRestore();
	}
	
	public void tick( int _elapsed )
	{
		mGameClock += _elapsed;

		rootScene.tick( _elapsed );
	}
	
	public void draw()
	{
		rootScene.draw();
		Text.font( Cell.font1x );
	}

	public void setCurrentGame( GameScene _currentGame )
	{
		mCurrentGame = _currentGame;
	}
	
	public GameScene getCurrentGame()
	{
		return mCurrentGame;
	}

	@Override
	public void preferenceChanged( String _key )
	{
		GameManager.savePrefs();
	}

	public void resetGameClock()
	{
		mGameClock = 0;
	}
	
	public void sendStat( String _statCode, int _data )
	{
		sendStat( _statCode, _data, true );
	}
	
	/**
	 * The query carries the current game id and the stat code, and adds d only when the data is
	 * nonzero. It goes out through IO.sendAsync, or through IO.send when _async is false.
	 */
	public void sendStat( String _statCode, int _data, boolean _async )
	{
		Stringer url = new Stringer( "http://stats.example/mp?g=PROTO." ).add( mCurrentGameId ).add( "&s=" ).add( _statCode );
		if ( _data != 0 )
		{
			url.add( "&d=" ).add( _data );
		}
		url.add( "&p=j" );

		if ( _async )
		{
			IO.sendAsync( url.toString() );
		}
		else
		{
			IO.send( url.toString() );
		}
	}

	public void setCurrentGameId( int _gameId )
	{
		mCurrentGameId = _gameId;
	}

	public void gameWillQuit()
	{
		sendStat( "q", mGameClock, true );
	}

	@Override
	public void willShutdown()
	{
		// Unlike gameWillQuit, this passes _async as false, so the report goes through IO.send.
		sendStat( "x", mGameClock, false );
	}

	public void setShowInstructions( boolean _showInstructions )
	{
		mShowInstructions = _showInstructions;
		GameManager.prefs.putBool( "showInstructions", _showInstructions );
	}

	public boolean shouldShowInstructions()
	{
		// Reads the stored preference, with a default of true, rather than mShowInstructions.
		return GameManager.prefs.getBool( "showInstructions", true );
	}

	@Override
	public void audioTick()
	{
		SFX.tick( 1 );
	}

}
