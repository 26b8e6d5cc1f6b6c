/*
 * Static music player that holds at most one OggClip at a time and caches each song's bytes by
 * resource id. playMusic stops the current clip, loads the loop song through preload, builds a new
 * clip from the cached bytes and loops it. The gain is always master volume times fade volume, and
 * it is recomputed whenever either setter runs.
 */
package cross;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import org.newdawn.easyogg.OggClip;

public class WaveMusic
{
	
	private static boolean mIsPlaying;

	private static boolean	mMusicStopped	= true;
	
	private static org.newdawn.easyogg.OggClip mOgg = null;

	private static float sMusicVolume = 1.0f;
	
	private static float sMusicFade = 1.0f;
	
	/**
	 * Cache of loaded song bytes keyed by resource id; entries are only ever added, by preload.
	 */
	private static HashMap<String, ByteArray> sSongs = new HashMap<String,ByteArray>();
	
	public static void startup()
	{
	}
	
	public static void pause()
	{

	}
	
	public static void resume()
	{
	}
	
	public static void lowMemory()
	{
	}
	
	public static void shutdown()
	{
	}
	
	public static void stopMusic()
	{
		mIsPlaying = false;
		// mOgg stays null until playMusic first creates a clip, so stopping before then only
		// clears the flag.
		if ( mOgg != null )
		{
			if ( !mOgg.stopped() )
			{	
				mOgg.stop();
			}
		}
	}
	
	private static void updateMusicVolume()
	{
		if ( mOgg != null )
		{
			mOgg.setGain( sMusicVolume * sMusicFade );
		}
	}
	
	/**
	 * Returns the fade factor, not the master level, which getMusicMasterVolume reads.
	 */
	public static float getMusicVolume()
	{
		return sMusicFade;
	
	}
	
	public static void setMusicVolume( float _vol )
	{
		sMusicFade = _vol;
		updateMusicVolume();
	}
	
	public static float getMusicMasterVolume()
	{
		return sMusicVolume;
	}
	
	public static void setMusicMasterVolume( float _vol )
	{
		sMusicVolume = _vol;
		updateMusicVolume();
	}
	
	public static void playMusic(String introResourceId, String loopResourceId)
	{
		stopMusic();
		// the intro is ignored, only the loop is played
		preload(loopResourceId);
		// preload has just put an entry for this id if there was none, so the lookup reads cached
		// bytes.
		ByteArray loopArray = sSongs.get(loopResourceId);
		ByteArrayInputStream loopByteArrayInputStream = new ByteArrayInputStream(loopArray.array);
		try {
			mOgg = new org.newdawn.easyogg.OggClip(loopByteArrayInputStream);
			mOgg.loop();
			// Same product as updateMusicVolume, for example master 0.8 and fade 0.5 give gain
			// 0.4.
			mOgg.setGain( sMusicVolume * sMusicFade );
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	public static void preload( String _resourceId )
	{
		if ( !sSongs.containsKey( _resourceId ) )
		{
			sSongs.put( _resourceId, IO.loadResourceBytes(_resourceId, "ogg" ) );
		}
	}
}
