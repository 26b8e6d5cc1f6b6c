/*
 * Single shared ISoundGen that plays one frequency-swept tone at a time through TiaSynth's AUDF0,
 * AUDC0 and AUDV0 registers. playSound loads the frequency, sweep, step, tone, volume and
 * duration. Each fillBuffer call ticks twice, once per half buffer, so the duration counts half
 * buffers, and finished turns true once it reaches zero.
 */
package cross;

public class Tia implements ISoundGen {
	private TiaSynth mTia = new TiaSynth(44100, 44100);
	private int mFreq, mFqSweep, mFqStep, mDuration, mCounter;
	
	public static Tia instance = new Tia();
	
	private Tia() {}
	
	/**
	 * Each call counts down the duration and adds mFqSweep every mFqStep+1 ticks. Once the
	 * duration runs out it writes 0 to AUDV0, where playSound put the volume.
	 */
	public void tick() {
		if (mDuration > 0) {
			mDuration--;
			if (mCounter == 0) {
				mFreq += mFqSweep;
				mCounter = mFqStep;
			} else {
				mCounter--;
			}
			
			mTia.tia_write(TiaSynth.AUDF0, mFreq);
		} else {
			mTia.tia_write(TiaSynth.AUDV0, 0);
		}
	}

	@Override
	public void fillBuffer(byte[] _buffer) {
		
		if (!finished()) {
			
			int len = _buffer.length/2;
			
			tick();
			// For a 5880-byte buffer, len is 2940, so each half gets a count of 735, at offsets 0
			// and 2940.
			mTia.tia_process(_buffer, len/4, 0);
			
			tick();
			mTia.tia_process(_buffer, len/4, len);
			
		}
	}

	@Override
	public boolean finished() {
		if (mDuration <= 0) return true;
		else return false;
	}
	
	private void _playSound(int _fqStart, int _fqSweep, int _fqStep, int _tone, int _volume, int _duration) {
		mFreq = _fqStart;
		mFqSweep = _fqSweep;
		mFqStep = _fqStep;
		// The counter starts at the step, so the first sweep lands on tick mFqStep+1.
		mCounter = mFqStep;
		mDuration = _duration;

		mTia.tia_write(TiaSynth.AUDF0, _fqStart);
		mTia.tia_write(TiaSynth.AUDC0, _tone);
		mTia.tia_write(TiaSynth.AUDV0, _volume);
	}
	
	public static void startup() {}
	public static void shutdown() {}

	public static void playSound(int _fqStart, int _fqSweep, int _fqStep, int _tone, int _volume, int _duration) {
		instance._playSound(_fqStart, _fqSweep, _fqStep, _tone, _volume, _duration);
	}
}
