/*
 * Generates audio for six channels, each making a square, triangle, saw or noise wave chosen by
 * reg_wave, from period, duty and volume registers that other code writes between calls.
 * fillBuffer runs GameManager.audioTick before each of two 2940-byte halves. buffer then
 * synthesizes one frame of FRAME_LENGTH clock ticks for every channel whenever the BlipBuffer is
 * empty, ends that frame, and copies out as many samples as still fit. The make methods record
 * only level changes, as deltas at clock-tick times. They carry per-channel phase, last level,
 * shift register and leftover ticks (delay) from one frame to the next.
 */
package cross;

import engine.GameManager;

@Deprecated
public class JavaSynth implements ISoundGen
{
    /**
     * Shared object that JavaApp registers with its SoundGen.
     */
    public static final JavaSynth instance = new JavaSynth();

    public static final int SAMPLE_RATE = 44100;
    public static final int NUM_CHANNELS = 6;

    public static final int WAVE_SQUARE = 0;
    public static final int WAVE_TRI = 1;
    public static final int WAVE_SAW = 2;
    public static final int WAVE_NOISE = 3;

    /**
     * Per-channel registers read by the make methods each frame. reg_period sets the ticks between
     * waveform steps: period+1 for saw and triangle, twice that for square, and period itself for
     * noise. reg_duty is the square's high steps out of 8, reg_vol the level, and reg_wave one of
     * the WAVE_ constants; any other wave value leaves the channel ungenerated.
     */
    public int[] reg_period;
    public byte[] reg_duty;
    public int[] reg_vol;
    public byte[] reg_wave;

    public int[] notes;

    /**
     * CLOCK_RATE is 32 times SAMPLE_RATE (1411200 / 44100 = 32), so one output sample spans 32
     * ticks and one frame of 7458 ticks yields about 233 samples.
     */
    private static final int CLOCK_RATE = 1411200;

    // amplitude units per wave type
    private static final int SQUARE_UNIT   = 34;
    private static final int SAW_UNIT      = 40;
    private static final int TRIANGLE_UNIT = 40;
    private static final int NOISE_UNIT    = 25;

    /** Frame Length in clock ticks. */
    private static final int FRAME_LENGTH  = 7458;


    /**
     * Collects amplitude deltas at clock-tick times and turns each ended frame into 44100 Hz
     * samples.
     */
    private BlipBuffer blip = new BlipBuffer();

    /**
     * delay is how many ticks into the next frame the channel's next step falls, phase its step
     * within the waveform cycle, and lastAmp the level left at frame end, not yet multiplied by
     * the wave's unit.
     */
    private int[] lfsrs;
    private int[] delay;
    private int[] lastAmp;
    private int[] phase;

    public JavaSynth()
    {
        blip.setSampleRate(SAMPLE_RATE, 1000);
        blip.setClockRate(CLOCK_RATE);

        delay =	    new int[NUM_CHANNELS];
        phase =		new int[NUM_CHANNELS];
        lastAmp =   new int[NUM_CHANNELS];
        lfsrs =		new int[NUM_CHANNELS];
        reg_period =new int[NUM_CHANNELS];
        reg_duty =  new byte[NUM_CHANNELS];
        reg_vol=    new int[NUM_CHANNELS];
        reg_wave=   new byte[NUM_CHANNELS];

        notes = new int[128];

        // calculate frequency graph for the oscillator

        for(int i=0; i<128; i++)
        {
            int startingNoteOffset = 3; // c = 3,

        	// For i = 0 the frequency is 13.75 * 2^(3/12), about 16.35 Hz, so notes[0] =
        	// round(1411200 / 523.3) = 2697; each 12 indexes up roughly halves the value.
        	double ratio = Math.pow(2.0, (double)(i+startingNoteOffset) / 12);
        	double baseFreq = 13.75;

        	double frequency = ratio * baseFreq;

        	notes[i] = (int)(Math.round(CLOCK_RATE / (frequency * 32)));
        }

        for(int i=0; i<NUM_CHANNELS; i++)
        {
        	reg_duty[i] = 4;
            // notes[0] is 2697, above 0x7FF, and volume is 0, so a square channel stays in the
            // silent branch until its registers change.
            reg_period[i] = notes[0];
            reg_vol[i] = 0;

            // Only bit 14 is set; a register of zero would stay zero, since shifting and the
            // feedback both keep it zero.
            lfsrs[i] = 0x4000;

            delay[i] = 0;
            phase[i] = 0;
            lastAmp[i] = 0;
        }
    }

	/**
	 * Adds one frame of square wave: the 8-step phase advances every (period+1)*2 ticks, and the
	 * level is volume * 16 for steps below duty, so the default duty of 4 is high for half the
	 * cycle.
	 */
	private void makeSquare(int _channel)
    {
        int time = 0;
        int period = reg_period[_channel];
        int timer_period = (period + 1) * 2;
        int volume = reg_vol[_channel];

        // stop playing if the volume/period are outside specific limits
        if (volume == 0 || period < 8 || period > 0x7FF)
        {
            if (lastAmp[_channel] != 0)
            {
                // Returns the output to zero at the frame start before going silent.
                blip.addDelta(time, lastAmp[_channel] * -SQUARE_UNIT);
                lastAmp[_channel] = 0;
            }

            // maintain phase

            time += delay[_channel];
            int remain = FRAME_LENGTH - time;

            if (remain > 0)
            {
                // Counts the steps that would have fallen in this frame so the phase resumes where
                // it would have been, e.g. delay 0 and timer_period 100 give count 75, time 7500
                // and delay 42 for the next frame.
                int count = (remain + timer_period - 1) / timer_period; // Round up

                phase[_channel] = (phase[_channel] + count) & 7;
                time += count * timer_period;
            }

            delay[_channel] = time - FRAME_LENGTH;

            return;
        }

        // the output is high while the 8-step phase is below the duty value
        byte duty = reg_duty[_channel];

        phase[_channel] &= 7;

        int amp = 0;

        if (phase[_channel] < duty)
        {
            amp = volume * 16; // only audible if we have a high phase
        }

        int delta = amp - lastAmp[_channel];

        if (delta != 0)
        {
            blip.addDelta(time, delta * SQUARE_UNIT);
        }

        time += delay[_channel];

        if (time < FRAME_LENGTH)
        {
            int p = phase[_channel];
            // Holds plus or minus the high level times SQUARE_UNIT: amp of volume * 16 gives
            // +volume*544 and amp 0 gives -volume*544, so negating it at each edge yields that
            // edge's delta.
            int majorChunkAmplitude = ((amp / 8) - volume) * SQUARE_UNIT * 16;

            do
            {
                // p cycles from 0 - 7 repeatedly
                p = (p + 1) & 7;

                if (p == 0)
                {
                    majorChunkAmplitude = -majorChunkAmplitude; // jump back up to amplitude
                    blip.addDelta(time, majorChunkAmplitude);
                }
                else if (p == duty)
                {
                    majorChunkAmplitude = -majorChunkAmplitude; // drop to 0 amplitude output
                    blip.addDelta(time, majorChunkAmplitude);
                }

                time += timer_period;
            }
            while (time < FRAME_LENGTH);

            phase[_channel] = p;
            // A positive value means the last edge left the output high.
            lastAmp[_channel] = (majorChunkAmplitude <= 0 ? 0 : volume * 16);
        }

        // negative "delay" is okay; it carries over into the next frame
        delay[_channel] = time - FRAME_LENGTH;
    }

    // never finishes; the synth keeps generating
    public boolean finished() { return false; }

	/**
	 * Adds one frame of saw wave, one step every period+1 ticks; volume 0 or a period below 16 or
	 * above 0x7FF takes the silent branch, which keeps the 16-step phase running.
	 */
	private void makeSaw(int _channel)
    {
        int time = 0;
        int period = reg_period[_channel];
        int timer_period = period + 1;
        int volume = reg_vol[_channel];

        // stop playing if the volume/period are outside specific limits
        if (volume == 0 || period < 16 || period > 0x7FF)
        {
            if (lastAmp[_channel] != 0)
            {
                blip.addDelta(time, lastAmp[_channel] * -SAW_UNIT);
                lastAmp[_channel] = 0;
            }

            // maintain phase

            time += delay[_channel];
            int remain = FRAME_LENGTH - time;

            if (remain > 0)
            {
                int count = (remain + timer_period - 1) / timer_period; // Round up

                phase[_channel] = (phase[_channel] + count) & 0x0F;
                time += count * timer_period;
            }

            delay[_channel] = time - FRAME_LENGTH;

            return;
        }

        // 16 steps per cycle: each step raises the level by volume, and wrapping to 0 drops it by
        // 15 * volume.
        phase[_channel] &= 15;
        // Moves the output from last frame's level to the one for the current phase, e.g. phase 5
        // at volume 3 means level 15.
        int first = volume * phase[_channel] - lastAmp[_channel];

        if (first != 0)
        {
            blip.addDelta(time, first * SAW_UNIT);
        }

        time += delay[_channel];

        if (time < FRAME_LENGTH)
        {
            int p = phase[_channel];
            int majorChunkAmplitude = volume * SAW_UNIT;
            int jump = volume * SAW_UNIT * 15;

            do
            {
                p = (p + 1) & 0x0F;

                if (p == 0) // jump down
                {
                    blip.addDelta(time, -jump);
                }
                else
                {
                    blip.addDelta(time, majorChunkAmplitude);
                }

                time += timer_period;
            }
            while (time < FRAME_LENGTH);

            // Stored without SAW_UNIT, matching the formula for first in the next frame.
            lastAmp[_channel] = p * volume;
            phase[_channel] = p;
        }

        delay[_channel] = time - FRAME_LENGTH;
    }

	/**
	 * Adds one frame of triangle wave, one step every period+1 ticks, so a full 32-step cycle
	 * takes 32 * (period + 1) ticks; the silent limits match the saw's.
	 */
	private void makeTriangle(int _channel)
    {
        int time = 0;
        int period = reg_period[_channel];
        int timer_period = period + 1;
        int volume = reg_vol[_channel];

        // stop playing if the volume/period are outside specific limits
        if (volume == 0 || period < 16 || period > 0x7FF)
        {
            if (lastAmp[_channel] != 0)
            {
                blip.addDelta(time, lastAmp[_channel] * -TRIANGLE_UNIT);
                lastAmp[_channel] = 0;
            }

            // maintain phase

            time += delay[_channel];
            int remain = FRAME_LENGTH - time;

            if (remain > 0)
            {
                int count = (remain + timer_period - 1) / timer_period; // Round up

                phase[_channel] = (phase[_channel] + count) & 0x1F;
                time += count * timer_period;
            }

            delay[_channel] = time - FRAME_LENGTH;

            return;
        }

        // 32-step phase: ramps down over the first half, up over the second
        phase[_channel] &= 31;
        // The level is 15-p for p up to 15 and p-15 above that, as the step loop makes it, e.g.
        // p=0 gives 15, p=15 gives 0, and p=31 gives 16.
        int tempPhase = 15 - phase[_channel];
        if (tempPhase < 0) tempPhase = (phase[_channel] - 15);

        int first = tempPhase * volume - lastAmp[_channel];

        if (first != 0)
        {
            blip.addDelta(time, first * TRIANGLE_UNIT);
        }

        time += delay[_channel];

        if (time < FRAME_LENGTH)
        {
            int p = phase[_channel];
            int majorChunkAmplitude = volume * TRIANGLE_UNIT;

            do
            {
                p = (p + 1) & 0x1F;

                // p is the new step: steps 1 to 15 and the wrap to 0 lower the level by volume,
                // steps 16 to 31 raise it, e.g. step 15 to 16 goes from level 0 to level 1.
                if (p < 16)
                {
                    blip.addDelta(time, -majorChunkAmplitude);
                }
                else
                {
                    blip.addDelta(time, majorChunkAmplitude);
                }

                time += timer_period;
            }
            while (time < FRAME_LENGTH);

            tempPhase = 15 - p;
            if (tempPhase < 0) tempPhase = (p - 15);

            tempPhase = tempPhase * volume;
            lastAmp[_channel] = tempPhase;
            phase[_channel] = p;
        }

        delay[_channel] = time - FRAME_LENGTH;
    }

	/**
	 * Adds one frame of noise from a 15-bit shift register whose low bit sets the level to volume
	 * * 16 or zero, shifting once every period ticks; unlike the other waves it checks no period
	 * limits and stores the starting level in lastAmp at once.
	 */
	private void makeNoise(int _channel)
    {
        int time = 0;
        int tap = 13;

        int volume = reg_vol[_channel];
        int amp = ((lfsrs[_channel] & 1) != 0 ? volume * 16 : 0);
        int delta = amp - lastAmp[_channel];

        if (delta != 0)
        {
            blip.addDelta(time, delta * NOISE_UNIT);
            lastAmp[_channel] = amp;
        }

        time += delay[_channel];

        if (time < FRAME_LENGTH)
        {
            int period = reg_period[_channel];
            if (volume == 0)
            {
                // round time up to next period occurrence
                time += (FRAME_LENGTH - time + period - 1) / period * period;

                // noise LFSR update when volume is silent
                int feedback = (lfsrs[_channel] << tap) ^ (lfsrs[_channel] << (tap+1)); // << 13 ^ << 14
                // Shifts bit 0 out and puts bit 0 XOR bit 1 into bit 14; while silent the register
                // takes this single step per frame even though time moves past the frame end.
                lfsrs[_channel] = (lfsrs[_channel] >> 1) | (feedback & 0x4000);
            }
            else
            {
                int lfsr = lfsrs[_channel];

                // Plus or minus the high level times NOISE_UNIT, as in makeSquare, negated before
                // each toggle's delta.
                int majorChunkAmplitude = ((amp / 8) - volume) * NOISE_UNIT * 16;
                do
                {
                    int feedback = (lfsr << tap) ^ (lfsr << (tap+1));

                    // toggle the output when the low two bits differ
                    if (((lfsr + 1) & 2) != 0)
                    {
                    	majorChunkAmplitude = -majorChunkAmplitude;
                        blip.addDelta(time, majorChunkAmplitude);
                    }

                    lfsr = (lfsr >> 1) | (feedback & 0x4000);

                    time += period;

                }
                while (time < FRAME_LENGTH);

                lfsrs[_channel] = lfsr;
                lastAmp[_channel] = (majorChunkAmplitude < 0 ? 0 : volume * 16);
            }
        }

        delay[_channel] = time - FRAME_LENGTH;
    }

    @Override
    public void fillBuffer(byte[] _buffer)
    {
        // two halves, each preceded by an audio tick
        GameManager.audioTick();
        // 2940 bytes is 735 stereo samples, 1/60 second at 44100 Hz, so audioTick runs about 60
        // times per second of audio and _buffer must hold at least 5880 bytes.
        int len = 2940;
        buffer(_buffer, 0, len);

        GameManager.audioTick();
        buffer(_buffer, len, len);
    }

    /**
     * Fills length bytes of buffer starting at pos and returns the number of bytes written.
     */
    public int buffer(byte[] buffer, int pos, int length)
    {
        // 4 bytes per stereo sample
		length /= 4;
        int read = 0;
        while (read < length)
        {
        	// how many samples are in the blip buffer?
            int available = blip.samplesAvail();

            // A new frame is made only once blip is empty, so all channels advance by FRAME_LENGTH
            // together, and register changes from audioTick are heard only from the next frame
            // made, up to about 233 samples later.
            if (available == 0)
            {
            	for(int c=0;c<NUM_CHANNELS;c++)
            	{
            		switch(reg_wave[c])
            		{
	            		case WAVE_SQUARE: makeSquare(c); break;
	            		case WAVE_TRI: makeTriangle(c); break;
	            		case WAVE_SAW: makeSaw(c); break;
	            		case WAVE_NOISE: makeNoise(c); break;
            		}
            	}

            	blip.endFrame(FRAME_LENGTH);
                available = blip.samplesAvail();
            }

            if (read + available > length)
            {
                // Reads just what still fits; the rest stays in blip for the next call.
                read += blip.readSamples(buffer, read * 4 + pos, length - read, true);
            }
            else
            {
                read += blip.readSamples(buffer, read * 4 + pos, available, true);
            }
        }

        return read * 4;
    }
}
