/*
 * Plays CAF sound effects through Java Sound, decoding each resource once into sampleCache, a
 * ConcurrentHashMap shared by both playback paths. When the os.name property starts with
 * "Windows", playSound starts a new PlayWavOnWindows thread per call; that thread opens a 44100 Hz
 * line in the sound's channel count, writes the whole sound and closes the line. Otherwise
 * playSound loads the sound into one of 18 AePlayWave channel threads. The static initializer
 * starts these threads, and each keeps one open 44100 Hz stereo line while it polls for work.
 * Per-channel stall frames add silence before the next sound, and looping rewinds the sound's
 * stream at its end.
 */
package cross;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class Wav {

    /**
     * One-shot player: the resource id is fixed at construction and run plays it once.
     */
    public class PlayWavOnWindows extends Thread {

        private final String mResourceId;

        public PlayWavOnWindows(String _resourceId) {
            mResourceId = _resourceId;
        }
        private SourceDataLine mOutputLine;
        private float gain;
        private float balance;

        /**
         * Opens mOutputLine for 16-bit signed PCM; the last AudioFormat argument false selects
         * little-endian samples. Failures are printed, not thrown. On success it records rate and
         * channels, then applies centred balance and full gain.
         */
        private void initJavaSound(int channels, int rate) {
            try {
                AudioFormat audioFormat = new AudioFormat(
                        rate,
                        16,
                        channels,
                        true, // PCM_Signed
                        false // Big endian
                );
                DataLine.Info info = new DataLine.Info(
                        SourceDataLine.class, audioFormat,
                        AudioSystem.NOT_SPECIFIED);
                if (!AudioSystem.isLineSupported(info)) {
                    throw new Exception("Line " + info + " not supported.");
                }

                try {
                    mOutputLine = (SourceDataLine) AudioSystem.getLine(info);
                    mOutputLine.open(audioFormat);
                } catch (LineUnavailableException ex) {
                    throw new Exception("Unable to open the sourceDataLine: " + ex);
                } catch (IllegalArgumentException ex) {
                    throw new Exception("Illegal Argument: " + ex);
                }
                this.rate = rate;
                this.channels = channels;
                setBalance(0.0f);
                setGain(1.0f);
            } catch (Exception ee) {
                System.out.println(ee);
            }
        }
        private int rate;
        private int channels;

        public void setGain(float _gain) {
            // Accepts -1 or 0..1; the fraction maps linearly onto the control's dB range, so with
            // a range of -80 to 6 dB, 0.5 gives -80 + 86 * 0.5 = -37 dB and 1.0 gives the maximum,
            // while -1 sets 0 dB.
            if (_gain == -1.0f || (_gain >= 0.0f && _gain <= 1.0f)) {
                gain = _gain;
            } else {
                throw new IllegalArgumentException(
                        "Volume must be between 0.0 and 1.0");
            }

            // Before a line is open only the field changes; initJavaSound applies the gain itself
            // after opening.
            if (mOutputLine == null) {
                return;
            }

            try {
                FloatControl volumeControl =
                        (FloatControl) mOutputLine.getControl(
                                FloatControl.Type.MASTER_GAIN);
                if (_gain == -1.0f) {
                    volumeControl.setValue(0.0f);
                } else {
                    float max = volumeControl.getMaximum();
                    float min = volumeControl.getMinimum();
                    float range = max - min;
                    float f = min + range * _gain;
                    volumeControl.setValue(f);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        public void setBalance(float _balance) {
            balance = _balance;

            if (mOutputLine == null) {
                return;
            }

            // getControl throws IllegalArgumentException for a line without a balance control;
            // that is ignored here, so the value is then only stored.
            try {
                FloatControl panControl =
                        (FloatControl) mOutputLine.getControl(
                                FloatControl.Type.BALANCE);
                panControl.setValue(_balance);
            } catch (IllegalArgumentException e) {
            }
        }

        /**
         * Reuses the open line only when both channel count and rate match; otherwise the old line
         * is drained so queued audio finishes, then closed, and a new one is opened and started.
         */
        private SourceDataLine getOutputLine(int _channels, int _rate) {
            if ((mOutputLine == null)
                    || (rate != _rate || channels != _channels)) {
                if (mOutputLine != null) {
                    mOutputLine.drain();
                    mOutputLine.stop();
                    mOutputLine.close();
                }
                initJavaSound(_channels, _rate);
                mOutputLine.start();
            }
            return mOutputLine;
        }

        public void run() {

            CafFile file = null;
            // containsKey then get is not one atomic step, so two threads that miss at once both
            // decode and the later put replaces the earlier entry; a decode failure exits the
            // process with status 1.
            if (sampleCache.containsKey(mResourceId)) {
                file = sampleCache.get(mResourceId);
            } else {

                try {
                    file = new CafFile(IO.loadResourceBytes(mResourceId, "caf").array);
                    sampleCache.put(mResourceId, file);
                } catch (CafFile.InvalidCafFileException ex) {
                    System.out.println("ERROR: " + mResourceId + " - " + ex.getMessage());
                    System.exit(1);
                }

            }

            // Each call starts a new thread, so a fresh line opens here, with the sound's own
            // channel count, and is closed once the data has been written.
            SourceDataLine line = getOutputLine(file.isStereo() ? 2 : 1, 44100);
            ByteArrayInputStream bis = new ByteArrayInputStream(file.getSoundData());

            // 44100 / 60 = 735 samples of 2 bytes per channel make one 60 Hz frame.
            System.out.println("SFX: " + mResourceId + " - " + ((float) file.getSoundData().length / (44100f / 60f * (file.isStereo() ? 4 : 2))) + " frames.");
            byte[] buffer = new byte[4096];
            int count;

            // write blocks until the line accepts each 4096-byte chunk, and drain then waits for
            // playback to finish, so the thread lives as long as the sound.
            while ((count = bis.read(buffer, 0, 4096)) != -1) {
                line.write(buffer, 0, count);
            }
            line.drain();
            line.stop();
            line.close();
        }
    }

    /**
     * Long-lived channel: run opens one stereo line for the thread's whole life and plays whatever
     * load last handed it.
     */
    public class AePlayWave extends Thread {

        private ByteArrayInputStream mBis;
        private SourceDataLine mSFXLine = null;
        /**
         * volatile because load, stopSound and channelInUse use it from other threads while run
         * polls it.
         */
        private volatile boolean soundLoaded = false;
        private boolean mLooping = false;
        /**
         * stallFrames is the setting applied to each new sound; stallFramesCounter counts it down
         * during playback.
         */
        private int stallFrames = 0;
        private int stallFramesCounter = 0;
        /**
         * 2940 zero bytes are 735 frames of 4 bytes, one 60th of a second at 44100 Hz stereo.
         */
        private byte[] blankFrame = new byte[2940];
        private boolean mStereo = false;
        private float mChannelVolume;

        /**
         * Only clears the flag; run notices it at its next inner-loop check, flushes the line and
         * ends the sound.
         */
        public void stopSound() {
            soundLoaded = false;
        }

        public void load(final String resource, final float _vol) {

            int stall = stallFrames;
            // Clearing the flag first makes run leave its write loop and release the monitor, so
            // the synchronized block below does not wait for the old sound to finish.
            soundLoaded = false;

            synchronized (this) {

                // Sets each supported control to its maximum; loudness comes from scaling samples
                // by mChannelVolume in run.
                if (mSFXLine != null && mSFXLine.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
                    FloatControl volume = (FloatControl) mSFXLine.getControl(FloatControl.Type.MASTER_GAIN);
                    float dB = (float) (Math.log(Wav.sSoundVolume) / Math.log(10.0) * 20.0);
                    dB = volume.getMaximum();
                    volume.setValue(dB);
                }

                if (mSFXLine != null && mSFXLine.isControlSupported(FloatControl.Type.VOLUME)) {
                    FloatControl volume = (FloatControl) mSFXLine.getControl(FloatControl.Type.VOLUME);
                    float dB = (float) (Math.log(Wav.sSoundVolume) / Math.log(10.0) * 20.0);
                    dB = volume.getMaximum();
                    volume.setValue(dB);
                }

                mChannelVolume = _vol;

                CafFile dataFile = null;

                // Same cache lookup as the one-shot player; a decode failure exits the process
                // with status 1.
                if (sampleCache.containsKey(resource)) {
                    dataFile = sampleCache.get(resource);
                } else {

                    try {

                        dataFile = new CafFile(IO.loadResourceBytes(resource, "caf").array);

                    } catch (CafFile.InvalidCafFileException ex) {
                        System.out.println("ERROR: " + resource + " - " + ex.getMessage());
                        System.exit(1);
                    }

                    sampleCache.put(resource, dataFile);

                }
                mStereo = dataFile.isStereo();
                // A ByteArrayInputStream that was never marked resets to its start, which is how
                // run rewinds a looping sound.
                mBis = new ByteArrayInputStream(dataFile.getSoundData());
                System.out.println("SFX: " + resource + " - " + ( (float)dataFile.getSoundData().length / (735f * (mStereo ? 4 : 2)) ) + " frames.");
                // A new sound starts after stallFrames blank 60th-second frames, as they were
                // before the stop above cleared them.
                stallFramesCounter = stall;
            }

            // Set after the block so run, polling the volatile flag, starts only once the stream,
            // format and stall count are in place.
            soundLoaded = true;
        }

        public void run() {

            try {

                // 44100 Hz, 16-bit, 2 channels, 4-byte frames, little-endian; mono sounds are
                // widened to stereo below.
                AudioFormat decodedFormat = new AudioFormat(
                        AudioFormat.Encoding.PCM_SIGNED,
                        44100f, 16, 2, 4, 44100f,
                        false);

                /*
                 * Now , we are trying to get a SourceDataLine. The
                 * SourceDataLine be obtained by passing the AudioFormat to
                 * DataLine.Info and then the DataLine Info to AudioSystem.
                 */
                byte data[] = new byte[4096];
                // The short view shares data's bytes in little-endian order, so scaling through
                // shortData changes the bytes that are then written.
                ByteBuffer bb = ByteBuffer.wrap(data);
                bb.order(ByteOrder.LITTLE_ENDIAN);
                ShortBuffer shortData = bb.asShortBuffer();

                DataLine.Info info = new DataLine.Info(SourceDataLine.class,
                        decodedFormat);

                mSFXLine = null;

                mSFXLine = (SourceDataLine) AudioSystem.getLine(info);

                mSFXLine.open(decodedFormat);

                /*
                 * Starting the SourceDataLine
                 */
                mSFXLine.start();

                // Polls every millisecond for a loaded sound, then plays it while holding the
                // monitor, so a concurrent load waits at its synchronized block.
                while (true) {

                    while (!soundLoaded) {
                        Thread.sleep(1);
                    }

                    synchronized (this) {
                        int nBytesRead = 0;
                        while (nBytesRead != -1 && soundLoaded) {

                            // All pending stall frames are written as silence before any sound
                            // data.
                            if (stallFramesCounter > 0) {

                                while (stallFramesCounter > 0) {
                                    --stallFramesCounter;
                                    mSFXLine.write(blankFrame, 0, 2940);
                                    nBytesRead = 0;
                                }

                            } else {

                                boolean looped = false;

                                if (mStereo) {

                                    // Stereo data is read 100 bytes (25 frames) at a time so the
                                    // soundLoaded check runs often.
                                    nBytesRead = mBis.read(data, 0, 100);
                                    if (nBytesRead != -1) {

                                        shortData.position(0);

                                        for (int c = 0; c < nBytesRead; ++c) {

                                            float sample = shortData.get(c);

                                            int iNewSample = (int) (sample * mChannelVolume);

                                            shortData.put(c, (short) (iNewSample));
                                        }

                                        mSFXLine.write(data, 0, nBytesRead);
                                    } else {
                                        looped = true;
                                    }

                                } else {

                                    // Mono: each 2-byte sample is copied into bytes 2 and 3 to
                                    // form a stereo frame with equal left and right, both halves
                                    // are scaled, and 4 bytes are written; 25 samples per pass
                                    // match the stereo path's 25 frames.
                                    int c = 0;

                                    while (c < 25 && (nBytesRead = mBis.read(data, 0, 2)) != -1) {

                                        ++c;

                                        data[2] = data[0];
                                        data[3] = data[1];

                                        shortData.put(0, (short) (shortData.get(0) * mChannelVolume));
                                        shortData.put(1, (short) (shortData.get(1) * mChannelVolume));
                                        mSFXLine.write(data, 0, 4);

                                    }

                                    if (nBytesRead == -1) {
                                        looped = true;
                                    }

                                }

                                // At end of stream a looping sound rewinds and nBytesRead goes
                                // back to 0 so the loop continues; otherwise the -1 ends it.
                                if (looped && mLooping) {
                                    nBytesRead = 0;
                                    mBis.reset();

                                }

                            }

                        }

                        // A stop, unlike reaching the end, discards audio still queued in the line
                        // and clears the stall setting; a natural end lets queued audio play and
                        // keeps stallFrames.
                        if (!soundLoaded) {
                            mSFXLine.flush(); // Stop sound immediately.
                            stallFrames = 0;
                        }

                        // Marks the channel free, so channelInUse reports false.
                        stopSound();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void setLooping(boolean _enabled) {

            mLooping = _enabled;

        }

        /**
         * Only stores the frame count; it takes effect from the next load.
         */
        public void setStallTime(final int _channel, int _frames) {

            stallFrames = _frames;
        }
    }
    /**
     * Channel numbers 0 to 17 index mSfxChannels; any other number throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int MAX_CHANNELS = 18;
    private static AePlayWave[] mSfxChannels = new AePlayWave[MAX_CHANNELS]; // max active sounds going into mixer buffer
    private static Map<String, CafFile> sampleCache = new ConcurrentHashMap<String, CafFile>();

    public static void startup() {
    }

    public static void pause() {
    }

    public static void resume() {
    }

    public static void lowMemory() {
    }

    public static void shutdown() {
    }
    /**
     * Global multiplier applied to _vol in playSound on the channel path.
     */
    private static float sSoundVolume = 1.0f;

    public static void setSoundVolume(final float _vol) {
        sSoundVolume = _vol;
    }

    public static void preloadSound(String resource) {
    }

    public static void stallChannel(int _channel, int _frames) {
        mSfxChannels[_channel].setStallTime(_channel, _frames);
    }

    public static void unloadSound(String resource) {
    }

    public static void setLooping(int _channel, boolean _enabled) {

        mSfxChannels[_channel].setLooping(_enabled);

    }

    static {
        // Static initializers run in textual order, so mSfxChannels, sampleCache and sSoundVolume
        // exist before these threads start; creating the inner class needs an enclosing Wav
        // instance. Each thread opens its line at once and then idles in its polling loop.
        for (int i = 0; i < MAX_CHANNELS; ++i) {
            AePlayWave wav = new Wav().new AePlayWave();
            wav.start();
            mSfxChannels[i] = wav;
        }

    }

    /**
     * Evaluated after the static block, which does not read it.
     */
    private static boolean sbUsingWindows = System.getProperty("os.name").startsWith("Windows");

    public static void playSound(int _channel, String resource, float _vol, boolean _unloadAfterPlay) {
        // Each call starts its own thread, so sounds overlap freely; that thread plays at the full
        // gain set by initJavaSound, independent of _vol and the channel.
        if (sbUsingWindows) {
            new Wav().new PlayWavOnWindows(resource).start();
        } else {
            // Loading into a busy channel stops its current sound and replaces it.
            mSfxChannels[_channel].load(resource, _vol * sSoundVolume);
        }
    }

    public static void stopSound(int _channelNum) {

        AePlayWave wav = mSfxChannels[_channelNum];

        wav.stopSound();

    }

    public static boolean channelInUse(int _channelNum) {
        AePlayWave wav = mSfxChannels[_channelNum];
        // True from load until the sound ends or is stopped.
        return wav.soundLoaded;
    }
}
