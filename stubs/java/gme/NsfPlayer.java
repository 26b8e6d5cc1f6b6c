// Stand-in for the gme NES sound emulator (not served): keeps the loaded file and track, plays silence.
package gme;

import java.util.Arrays;

public class NsfPlayer {
	private byte[] mData = new byte[0];
	private boolean mbPlaying = false;

	public void loadFromBytes(byte[] _data) {
		mData = _data;
		mbPlaying = false;
	}

	public void playWithFillBuffer(int _track) {
		mbPlaying = mData.length > 0;
	}

	public void stop() {
		mbPlaying = false;
	}

	public void fillBuffer(byte[] _buffer) {
		Arrays.fill(_buffer, (byte) 0);
	}

	public boolean finished() {
		return !mbPlaying;
	}
}
