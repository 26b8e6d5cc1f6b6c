/*
 * Static audio helpers share one global state. A single Music effect slot is guarded by priority.
 * Five synth beep channels each keep a duration and sweep, and tick must be called once per engine
 * tick for beeps to sweep and ever fall silent. NSF music remembers its song and track so enabling
 * music can replay it. The on/off flags are stored in GameManager.prefs and gate every effect
 * call.
 */
package game;

import engine.GameManager;
import engine.Music;

// ==============================================================================
// SFX
// Sound effect and music helpers.
public class SFX
{
	/**
	 * This is the priority of currentSfx. It drops to 0 once that effect stops, so a finished
	 * effect never blocks a new one.
	 */
	static public int currentPriority = 0;
	static public Music currentSfx = null;
	
	public static void stopAllAudio()
	{
		stopNSF();
		stopAllSoundEffects();
	}

	public static void stopAllSoundEffects()
	{
		if (currentSfx != null)
			currentSfx.stop();
		for (int i = 0; i < MAX_BEEP_CHANNELS; ++i)
			stopBeep(i);
	}

	
	public static void play(Music _sfx, int _priority)
	{
		if ( !sSoundEffectsEnabled)
			return;

		// A finished priority-5 effect no longer blocks a later priority-1 one.
		if (currentSfx != null && !currentSfx.mIsPlaying)
			currentPriority = 0;

		// An equal priority still wins, so a new effect replaces one of the same rank.
		if (_priority < currentPriority)
			return;

		if (currentSfx != null)
			currentSfx.stop();

		currentSfx = _sfx;
		currentSfx.play();
		currentPriority = _priority;
	}

	// ------------------------------------------------------------
	// Member Variables

	public static final int MAX_BEEP_CHANNELS = 5;

	/**
	 * These parallel arrays are indexed by beep channel 0 to MAX_BEEP_CHANNELS - 1. Duration
	 * counts engine ticks left, and the period is kept in 1 to 2047 by tick.
	 */
	public static int[] mBeepDuration = new int[MAX_BEEP_CHANNELS];
	public static int[] mBeepSweepAdd = new int[MAX_BEEP_CHANNELS];
	public static int[] mBeepSweepSpeed = new int[MAX_BEEP_CHANNELS];
	public static int[] mBeepSweepCounter = new int[MAX_BEEP_CHANNELS];
	public static int[] mBeepPeriod = new int[MAX_BEEP_CHANNELS];
	public static int[] mBeepPriority = new int[MAX_BEEP_CHANNELS];
	public static float[] mBeepSweepMult = new float[MAX_BEEP_CHANNELS];
	public static boolean[] mBeepWrapPeriod = new boolean[MAX_BEEP_CHANNELS];

	static
	{	
		for (int i = 0; i < MAX_BEEP_CHANNELS; ++i)
		{
			mBeepDuration[i] = 0;
			mBeepSweepAdd[i] = 0;
			mBeepSweepSpeed[i] = 0;
			mBeepSweepCounter[i] = 0;
			mBeepPeriod[i] = 0;
			// A priority of -1 marks the channel free, so any beep with priority 0 or more can
			// claim it. A multiplier of 1 means no scaling.
			mBeepPriority[i] = -1;
			mBeepSweepMult[i] = 1;
			mBeepWrapPeriod[i] = false;
		}
	}

	public static void tick(int elapsedMillis)
	{
		if ( !sSoundEffectsEnabled)
			return;

		if (currentSfx != null)
			currentSfx.tick();

		// Control beeps to handle duration and sweep
		for (int i = 0; i < MAX_BEEP_CHANNELS; i++)
			if (mBeepDuration[i] > 1)
			{
				// Sound is updated at a variable speed depending on sweep speed
				if (mBeepSweepAdd[i] != 0 || mBeepSweepMult[i] != 1)
					if (mBeepSweepCounter[i] == 0)
					{
						// The counter reloads from the sweep speed and counts down once per tick,
						// so speed 3 gives one sweep step every 4 ticks.
						mBeepSweepCounter[i] = mBeepSweepSpeed[i];
						// For example, period 300 with add -20 and mult 1 becomes 280. Add is
						// applied before mult.
						mBeepPeriod[i] = (int)((mBeepPeriod[i] + mBeepSweepAdd[i]) * mBeepSweepMult[i]);

						// A period out of range is clamped to 1 or 2047. When wrap is set, it
						// jumps to the opposite end instead.
						if (mBeepPeriod[i] <= 0)
							if (mBeepWrapPeriod[i])
								mBeepPeriod[i] = 2047;
							else
								mBeepPeriod[i] = 1;
						else if (mBeepPeriod[i] > 2047)
							if (mBeepWrapPeriod[i])
								mBeepPeriod[i] = 1;
							else
								mBeepPeriod[i] = 2047;

						cross.Synth.period(i, mBeepPeriod[i]);
					}
					else
						mBeepSweepCounter[i]--;
				// With duration 5, the count runs 5, 4, 3 and 2 here, and the fifth tick takes the
				// branch that mutes.
				mBeepDuration[i]--;
			}
			else if (mBeepDuration[i] == 1)
			{
				cross.Synth.volume(i, 0);
				mBeepDuration[i]--;
				// Freeing the priority lets any later beep take the channel.
				mBeepPriority[i] = -1;
			}
	}

	public static final int WAVE_SQUARE = 0;
	public static final int WAVE_TRI = 1;
	public static final int WAVE_SAW = 2;
	public static final int WAVE_NOISE = 3;

	public static void beep(int _channel, int _priority, int _wave, int _period, int _volume, int _duration)
	{
		beep(_channel, _priority, _wave, _period, _volume, _duration, 0, 1, 0, false);
	}

	// Plays a mono-voiced sound with with or without sweep. 
	//	channel : beep channel (0 to MAX_BEEP_CHANNELS - 1)
	//	_priority : Higher numbers mean higher priority. Only sounds of the same or higher priority can override sounds of the same channel
	//	_wave : one of the WAVE_ constants
	//	_period : tone period
	//	_volume : 4 bit number 0-15
	//	_duration :  how many engine ticks of updates the sound plays
	//	_sweepAdd :  a value either positive or negative determines rate of change of period over time
	//	_sweepMult : factor the period is multiplied by on each sweep step
	//	_sweepSpeed : After _sweepSpeed number of engine ticks, _sweepAdd is added to the current period.
	//	_wrapPeriodOnOverflow : wrap the period around instead of clamping it to 1-2047
	public static void beep(int _channel, int _priority, int _wave, int _period, int _volume, int _duration, int _sweepAdd, float _sweepMult, int _sweepSpeed, boolean _wrapPeriodOnOverflow)
	{
		if ( !sSoundEffectsEnabled)
			return;
		
		// A lower priority request is ignored while the channel is busy. An equal or higher one
		// restarts the channel with all new settings.
		if (_priority >= mBeepPriority[_channel])
		{
			mBeepPriority[_channel] = _priority;
			cross.Synth.wave(_channel, _wave);
			cross.Synth.period(_channel, _period);
			cross.Synth.volume(_channel, _volume);
			mBeepDuration[_channel] = _duration;
			mBeepSweepAdd[_channel] = _sweepAdd;
			mBeepSweepMult[_channel] = _sweepMult;
			mBeepSweepSpeed[_channel] = _sweepSpeed;

			if (mBeepPeriod[_channel] <= 0)
				mBeepPeriod[_channel] = 0;
			if (mBeepPeriod[_channel] > 2047)
				mBeepPeriod[_channel] = 2047;
			mBeepPeriod[_channel] = _period;
			mBeepWrapPeriod[_channel] = _wrapPeriodOnOverflow;
		}
	}

	public static void stopBeep(int _channel)
	{
		// The channel is silenced and freed at once, without waiting for tick.
		mBeepDuration[_channel] = 0;
		mBeepPriority[_channel] = -1;
		cross.Synth.volume(_channel, 0);
	}

	public static void playNsfSfx(String _songResource, int _track)
	{
		if ( !sSoundEffectsEnabled)
			return;
		
		cross.NSF.playSound(_songResource, _track);
	}

	// ------------------------------------------------------------
	// Member Variables

	public static String sCurrentSong;
	/**
	 * These keep the last requested song and track even while music is disabled, so
	 * setMusicEnabled and restartNSF can play them again.
	 */
	public static int sCurrentTrack;
	public static boolean sSoundEffectsEnabled = true;
	public static boolean sMusicEnabled = true;

	public static void playNSF(String _songResource)
	{
		// The song is recorded before the enabled check. A null song stops playback and also
		// clears what a later re-enable would replay.
		sCurrentSong = _songResource;
		sCurrentTrack = 0;

		if (sMusicEnabled)
			if (sCurrentSong == null)
				cross.NSF.stopMusic();
			else
			{
			    cross.NSF.setMusicVolume(0.5);
				cross.NSF.playMusic(sCurrentSong, sCurrentTrack);
			}
		else
			cross.NSF.stopMusic();
	}

	public static void playNSF(String _songResource, int _track)
	{
		sCurrentSong = _songResource;
		sCurrentTrack = _track;

		if (sMusicEnabled)
			if (sCurrentSong == null)
				cross.NSF.stopMusic();
			else
			{
		        cross.NSF.setMusicVolume(0.5);
				cross.NSF.playMusic(sCurrentSong, sCurrentTrack);
			}
		else
			cross.NSF.stopMusic();
	}

	public static void stopNSF()
	{
		// Passing null clears sCurrentSong, so turning music back on does not restart anything.
		playNSF(null);
	}

	public static void setSoundEffectsEnabled(boolean _soundEffectsEnabled)
	{
		sSoundEffectsEnabled = _soundEffectsEnabled;
		// Disabling effects cuts sounds that are already playing, not only future ones.
		if ( !sSoundEffectsEnabled)
			stopAllSoundEffects();
		GameManager.prefs.putBool("sfxOn", _soundEffectsEnabled);
		cross.Wav.setSoundVolume(_soundEffectsEnabled ? 1 : 0);
	}

	public static boolean isSfxEnabled()
	{
		return sSoundEffectsEnabled;
	}

	public static void setMusicEnabled(boolean _musicEnabled)
	{
		sMusicEnabled = _musicEnabled;
		GameManager.prefs.putBool("musicOn", _musicEnabled);
		cross.WaveMusic.setMusicMasterVolume(_musicEnabled ? 1 : 0);
		// Replaying through playNSF starts the remembered song when enabled and stops music when
		// disabled.
		playNSF(sCurrentSong, sCurrentTrack);
	}

	public static void initSoundPreferences()
	{
		// Both settings default to on when nothing is stored. Only volumes are applied here, and
		// no music is started.
		sSoundEffectsEnabled = GameManager.prefs.getBool("sfxOn", true);
		sMusicEnabled = GameManager.prefs.getBool("musicOn", true);
		cross.Wav.setSoundVolume(sSoundEffectsEnabled ? 1 : 0);
		cross.WaveMusic.setMusicMasterVolume(sMusicEnabled ? 1 : 0);
	}

	public static boolean isMusicEnabled()
	{
		return sMusicEnabled;
	}

	// ========================================================================
	// Useful Effects
	public static void buttonClick()
	{
		// This is a short square-wave tick on channel 0 at priority 2. With add 0 and mult 1 it
		// never sweeps.
		beep(0, 2, 0, 25, 3, 5, 0, 1, 4, false);
	}
	
	public static void buttonClickOff()
	{
		beep(0, 2, 0, 40, 3, 5, 0, 1, 4, false);
	}
	
	public static void menuOpen()
	{
		// A triangle tone starts at period 300 and drops 20 every 4 ticks for 15 ticks. At
		// priority 1 it cannot cut off a click that is still playing.
		beep(0, 1, 1, 300, 5, 15, -20, 1, 3, false);
	}
	
	public static void menuClose()
	{
		// This mirrors menuOpen, but the period rises by 20 each step.
		beep(0, 1, 1, 250, 5, 15, 20, 1, 3, false);
	}

	// ========================================================================
	// Utility functions
	public static void restartNSF()
	{
		playNSF(sCurrentSong, sCurrentTrack);
	}

	public static void tia(int _fqStart, int _fqSweep, int _fqStep, int _tone, int _volume, int _duration)
	{
		if ( !sSoundEffectsEnabled)
			return;
		cross.Tia.playSound(_fqStart, _fqSweep, _fqStep, _tone, _volume, _duration);
	}
}
