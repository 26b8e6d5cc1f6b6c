package game.play;

import cross.Convert;
import cross.Wav;
import cross.WaveMusic;

import engine.M;

public class SoundManager
{
	public static SoundManager instanceDONTUSEDIRECTLY = null;
	public static final int MAX_CHANNELS = 16;
	public int[] channel_count = new int[MAX_CHANNELS];//used to make arrays of the same sound
	public int[] channel_next = new int[MAX_CHANNELS];//used to indicate the next to be used
	
	public String mMusicString;//for resuming music
	
	//first channel set aside per sfx type
	public static final int SFX_CHANNEL_VAN_DRIVING = 0;
	/**
	 * Each sfx type owns channels base..base+count-1: mine 1-2, shoot 3-5, explosion 6-8, hit
	 * 9-11, tank 12-13. UI shares base 3 with van shooting, so they share slots and rotation.
	 */
	public static final int SFX_CHANNEL_VAN_DROP_MINE = 1;
	public static final int SFX_CHANNEL_VAN_SHOOT = 3;
	public static final int SFX_CHANNEL_UI = 3;
	public static final int SFX_CHANNEL_EXPLOSION = 6;
	public static final int SFX_CHANNEL_HIT = 9;
	public static final int SFX_CHANNEL_TANK_SHOOT = 12;
	
	public static final float FULL_MUSIC_VOLUME = 0.9f;
	
	public void initSoundManager() 
	{
		for(int i = 0; i < MAX_CHANNELS; i++)
		{
			//every channel starts with a single slot
			channel_count[i] = 1;
			channel_next[i] = 0;
			
			Wav.setLooping(i, false);
		}
		
		//explicitly mark the larger sound channel arrays
		channel_count[SFX_CHANNEL_VAN_DROP_MINE] = 2;
		channel_count[SFX_CHANNEL_VAN_SHOOT] = 3;
		channel_count[SFX_CHANNEL_EXPLOSION] = 3;
		channel_count[SFX_CHANNEL_HIT] = 3;
		channel_count[SFX_CHANNEL_TANK_SHOOT] = 2;
		//all other sounds only have a single sound channel created
		
		
	}
	
	public void resumeAllAudio()
	{
		if(mMusicString != null)
		{
			WaveMusic.setMusicVolume(FULL_MUSIC_VOLUME);
			WaveMusic.playMusic(null, mMusicString);
		}
	}
	
	public void stopAllSFX()
	{
		for(int i = 0; i < MAX_CHANNELS; i++)
		{
			Wav.stopSound(i);
		}
	}
	
	public static SoundManager instance() //create singleton
	{
		if(instanceDONTUSEDIRECTLY == null)
		{
			instanceDONTUSEDIRECTLY = new SoundManager();
			instanceDONTUSEDIRECTLY.initSoundManager();
		}
		
		return instanceDONTUSEDIRECTLY;
	}
	
	public void playSFX(int _channel, String _SFXname, int _variations, float _volume)
	{
		
		if(_variations > 1)
		{
			//pick a random variation, named with a two digit suffix starting at 01
			_SFXname = _SFXname.concat("0");
			// The suffix is "0" plus the number, so names stay two digits only up to 9 variations.
			int variation = M.rand(0, _variations);
			_SFXname = _SFXname.concat(Convert.intToString(1 + variation));
		}
		
		boolean bAutoUnload = false;
		// A busy slot drops the sound and does not advance the rotation. Only the base indexes of
		// channel_next are used.
		if(Wav.channelInUse(_channel + channel_next[_channel])) //next channel is still playing, skip this sound
		{
			return;
		}
		
		Wav.playSound(_channel + channel_next[_channel], _SFXname, _volume, bAutoUnload);
		channel_next[_channel] ++;//will use next channel in line
		if(channel_next[_channel] >= channel_count[_channel])
			channel_next[_channel] = 0;//will start over again
	}
	
	public void playMusic(String _intro, String _loop)
	{
		mMusicString = _loop;
		WaveMusic.playMusic(_intro, _loop);
	}
}
