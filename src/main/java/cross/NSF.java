/*
 * Wraps an NsfPlayer as a sound generator that JavaApp adds to its SoundGen. There are two shared
 * objects, instance for music and sfxInstance for sound effects, each with its own player. The
 * constructor loads the "sfx" nsf resource into each, so playSound(int) can start a track without
 * loading. playMusic and playSound(String, int) replace the loaded data and start the given track,
 * wrapping any failure in a RuntimeException. stopMusic only prints its failures, and the other
 * static lifecycle and volume methods do nothing.
 */
package cross;

import gme.NsfPlayer;

public class NSF implements ISoundGen
{
	public static NSF instance = new NSF();

	public static NSF sfxInstance = new NSF();

	private NsfPlayer player = new NsfPlayer();

	public NSF()
	{
		player.loadFromBytes(IO.loadResourceBytes("sfx", "nsf").array);
	}


	//--------------------------------------------------------------------------
	//### ISoundGen

	@Override
	public void fillBuffer(byte[] _buffer)
	{
		player.fillBuffer(_buffer);
	}

	@Override
	public boolean finished()
	{
		return player.finished();
	}

	//--------------------------------------------------------------------------
	//### SOUND/MUSIC

	public static void startup()
	{

	}

	public static void pause()
	{

	}

	public static void resume()
	{

	}

	public static void shutdown()
	{

	}

	public static void preload(String resourceId)
	{

	}

	public static void playMusic(String resourceId)
	{
		try
		{
			instance.player.loadFromBytes(IO.loadResourceBytes(resourceId, "nsf").array);
			instance.player.playWithFillBuffer(0);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	public static void playMusic(String resourceId, int track)
	{
		try
		{
			instance.player.loadFromBytes(IO.loadResourceBytes(resourceId, "nsf").array);
			instance.player.playWithFillBuffer(track);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	public static void playSound(int soundNum)
	{
		try {
			sfxInstance.player.playWithFillBuffer(soundNum);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void setMusicVolume(double vol)
	{

	}

	public static void stopMusic()
	{
		try {
			instance.player.stop();
		} catch (Exception e) { e.printStackTrace(); }
	}

	public static void playSound(String _songResource, int _track)
	{
		try {
			sfxInstance.player.loadFromBytes(IO.loadResourceBytes(_songResource, "nsf").array);
			sfxInstance.player.playWithFillBuffer(_track);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
