package cross;

/**
 * Turns amplitude changes at clock times into samples: deltas are placed at the sample their
 * clock time falls on and summed when read.
 */
public class BlipBuffer {

	private int[] mBuffer = new int[0];
	private double mSamplesPerClock = 0;
	private int mSampleRate = 0;
	private double mFrameStart = 0;
	private int mAvail = 0;
	private int mSum = 0;

	/**
	 * _msec is how much the buffer holds before it is read.
	 */
	public void setSampleRate(int _rate, int _msec) {
		mSampleRate = _rate;
		mBuffer = new int[_rate * _msec / 1000 + 1];
	}

	public void setClockRate(int _clockRate) {
		mSamplesPerClock = (double) mSampleRate / _clockRate;
	}

	public void addDelta(int _time, int _delta) {
		mBuffer[(int) (mFrameStart + _time * mSamplesPerClock)] += _delta;
	}

	/**
	 * Ends the frame after _clocks clock ticks; its samples become available.
	 */
	public void endFrame(int _clocks) {
		mFrameStart += _clocks * mSamplesPerClock;
		mAvail = (int) mFrameStart;
	}

	public int samplesAvail() {
		return mAvail;
	}

	/**
	 * Writes up to _count 16-bit big-endian samples from _pos, each twice when stereo, and returns
	 * how many were read.
	 */
	public int readSamples(byte[] _out, int _pos, int _count, boolean _stereo) {
		final int count = Math.min(_count, mAvail);
		for (int i = 0; i < count; i++) {
			mSum += mBuffer[i];
			final int sample = Math.max(-32768, Math.min(32767, mSum));
			for (int c = _stereo ? 2 : 1; c > 0; c--) {
				_out[_pos++] = (byte) (sample >> 8);
				_out[_pos++] = (byte) sample;
			}
		}
		// Deltas only ever land up to the end of the last frame, so only that part is shifted.
		final int used = Math.min(mBuffer.length, (int) mFrameStart + 1);
		System.arraycopy(mBuffer, count, mBuffer, 0, used - count);
		java.util.Arrays.fill(mBuffer, used - count, used, 0);
		mAvail -= count;
		mFrameStart -= count;
		return count;
	}
}
