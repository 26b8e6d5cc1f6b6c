/*
 * Boot scene that shows a logo after a countdown, then either resumes the slot-0 save or moves to
 * the Intro scene. onEnter handles the version check and records whether a matching save exists.
 * tick runs both countdowns and the load step, which a tap after the logo appears can also
 * trigger.
 */
package game;

import cross.GFX;
import cross.IO;
import cross.WaveMusic;

import engine.GameManager;
import engine.Orientation;
import engine.Scene;

import game.flow.Intro;

public class Boot extends Scene {

	public boolean mStateExists;
	public boolean mbLoadNow = false;
	/**
	 * mLogoCounter counts the ticks before the logo appears. After that, mLoadCounter counts the
	 * ticks before loading starts on its own.
	 */
	private int mLogoCounter = 60, mLoadCounter = 130;
	public static final int CURRENT_VERSION = 1;
	
	@Override
	public void onEnter() {
		// RESET instructions on update
		int lastSavedVersion = GameManager.prefs.getInt("gameVersion");
		// A stored version that differs from CURRENT_VERSION sets the instructions preference to
		// false and stores the current version.
		if ( lastSavedVersion != CURRENT_VERSION)
		{
			IO.rlog("First run of this version of the game. Resetting Instructions option.");
			GameManager.game.setShowInstructions(false);
			GameManager.prefs.putInt("gameVersion", CURRENT_VERSION);
		}
		GFX.setAllowedOrientations(Orientation.ANY);
		super.onEnter();
		// Only a slot-0 save of the current version is resumed.
		mStateExists = (IO.getStateVersion(0)==CURRENT_VERSION);
	}
	
	@Override
	public void tick(int _elapsed) {
		super.tick(_elapsed);

		// Runs on the first tick only, because mLogoCounter starts at 60.
		if (mLogoCounter == 60) {
			GFX.preloadTexture(Cell.rom12logo);
			WaveMusic.preload("Vanguard_menuloop");
			WaveMusic.preload("Vanguard_gameloop");
			WaveMusic.preload("Vanguard_townLoop");
		}
		if (mLogoCounter > 0) {
			--mLogoCounter;
		} else {
			// With the default counters, loading starts on the 191st tick: 60 ticks for the logo,
			// then 130 decrements of mLoadCounter to reach 0.
			if (mLoadCounter==0)
				mbLoadNow = true;
			--mLoadCounter;
		}
		
		// mLogoCounter reaches 1 on the 59th tick, so the music starts one tick before the logo is
		// drawn.
		if (mLogoCounter == 1) {
			WaveMusic.setMusicVolume(1.0f);
			WaveMusic.playMusic(null, "Vanguard_menuloop");
		}
		
		if (mbLoadNow) {
			mbLoadNow = false;
		    IO.setAutoSaveStateNumber(0);
		    IO.setVersion(Boot.CURRENT_VERSION);
		    // The crash flag is set before resuming, and Game.afterRestore clears it. If the
		    // previous resume never got that far, the flag is still set, so this run sends the "C"
		    // stat and goes to the intro instead.
		    boolean didNotCrash = !GameManager.prefs.getBool("gameCrashedOnLoad", false);
		    if (mStateExists && didNotCrash) {
		    	GameManager.prefs.putBool("gameCrashedOnLoad", true);
				GameManager.savePrefs();
				IO.enableSaveStates(true);
				IO.resumeState(0);
			} else {
		    	if (!didNotCrash) {
		    		IO.rlog("Save game crashed last load, reverting to menu.");
		    		GameManager.game.sendStat("C",0);
		    	}
		    	GameManager.prefs.putBool("gameCrashedOnLoad", false);
				GameManager.savePrefs();
		    	this.exitTo(new Intro());
		    }
		}
	}
	
	@Override
	public void draw() {
		super.draw();
		this.clearScreen();
		if (mLogoCounter==0)
			GFX.drawCell(Cell.rom12logo, 0, 0, 0);
	}
	
	@Override
	public boolean touchEnded (int _touchId) {
		if (mLogoCounter==0)
			mbLoadNow = true;
		return true;
	}

}
