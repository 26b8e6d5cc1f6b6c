/*
 * Plays 16-bit stereo PCM at 44100 Hz through the output mixer named by deviceName, or through the
 * first mixer that supports a source line. startPlay opens and starts the line, then launches a
 * thread that writes bufferData to it each time bufferReady is set. fillBuffer is called from
 * elsewhere; it fills bufferData frame by frame from GameManager.audioTick and
 * JavaSynth.instance.buffer, then sets the flag. The flag passes the buffer back and forth:
 * fillBuffer fills only while the flag is clear, and the thread clears it after writing.
 * fillBuffer needs startPlay first, since it synchronizes on lineThread.
 */
package cross;

import engine.GameManager;

import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

@Deprecated
public class Player 
{
	public static final int FRAMES_PER_BUFFER = 4;
	/**
	 * 735 four-byte frames make 2940 bytes, one sixtieth of a second at 44100 Hz, and the external
	 * buffer holds four of them, 11760 bytes.
	 */
	public static final int FRAME_SIZE = 735*(4);  // num samples * NUM_CHANNELS
	public static final int EXTERNAL_BUFFER_SIZE = FRAME_SIZE * FRAMES_PER_BUFFER;
	
	/** Can be set to a specific output device. otherwise first is used. 
	 */
	public String deviceName = null;
	public volatile boolean playing = false;
	public PlayerCallback callback;
	
	public String getDeviceName() {
		return deviceName;
	}
	
	public SourceDataLine getSourceDataLine(Mixer.Info mixerInfo,AudioFormat audioFormat) throws LineUnavailableException {
        DataLine.Info info = new DataLine.Info(SourceDataLine.class, audioFormat);
        SourceDataLine sourceDataLine = (SourceDataLine) AudioSystem.getMixer(mixerInfo).getLine(info);
        // The line is returned open but not started; startPlay starts it.
        sourceDataLine.open();
        return sourceDataLine;
	}
	
	public String[] listPlaybackLines()
	{
		Vector<String> names = new Vector<String>();
		Mixer.Info[] aInfos = AudioSystem.getMixerInfo();
		for (int i = 0; i < aInfos.length; i++) {
		   Mixer mixer = AudioSystem.getMixer(aInfos[i]);
		   Line.Info lineInfo = new Line.Info(SourceDataLine.class);
		   if (mixer.isLineSupported(lineInfo)) {
		       names.add(aInfos[i].getName());
		   }
		}
		return names.toArray(new String[0]);
	}
	
	/**
	 * Written by fillBuffer and read by the line thread; bufferReady says which side has it.
	 */
	public byte[] bufferData = new byte[EXTERNAL_BUFFER_SIZE];
	private Thread lineThread;
	private volatile boolean bufferReady;
	private int bufferSize;
	
	/*
	 * Opens the line and starts a thread writing each filled buffer to it.
	 */
	public SourceDataLine startPlay() throws NoPlaybackOutputsFoundException, LineUnavailableException 
	{
		Mixer.Info info = getMixerInfo();
		
		AudioFormat af = new AudioFormat(
			   AudioFormat.Encoding.PCM_SIGNED,
			   44100 ,
			   16,
			   2,
			   4,
			   44100 ,
			   false);
		
		final SourceDataLine line = getSourceDataLine(info, af);
		line.start();
		
		playing = true;
		bufferReady = false;
		
		lineThread = new Thread(new Runnable()
		{
			public void run()
			{
				while (playing)
				{
					if (bufferReady)
					{
						// Writes only the bytes filled, then clears the flag so the next
						// fillBuffer call may refill.
						line.write(bufferData, 0, bufferSize);
						synchronized (lineThread) { bufferReady = false; }
					}
				}
			}
		});
		lineThread.start();
		
		return line;
	}
	
	public void fillBuffer(SourceDataLine line)
	{
		// A call made while the last buffer is still unwritten does nothing.
		if (!bufferReady)
		{
			bufferSize = 0;
			for (int i = 0; i < FRAMES_PER_BUFFER; i ++)
			{
				GameManager.audioTick();
				bufferSize += cross.JavaSynth.instance.buffer(bufferData, bufferSize, FRAME_SIZE);
			}
			synchronized (lineThread) { bufferReady = true; }
		}
	}
	
	/*
	 * Terminate playing
	 */
	public void stopPlay(SourceDataLine line) {
		playing = false;
		if (line != null)
		{
		   // Clearing playing ends the writer loop; drain waits for queued audio before close.
		   line.drain();
		   line.close();
		}
	}

	/* Uses the first playback output if no device is set.
	 * */ 
	public Mixer.Info getMixerInfo() throws NoPlaybackOutputsFoundException
	{
		if (deviceName == null)
		{
			String[] lines = listPlaybackLines();
			// The first name found is kept in deviceName, so later calls reuse it; a name that
			// matches no source-capable mixer ends in a RuntimeException.
			if (lines.length == 0) throw new NoPlaybackOutputsFoundException();
			deviceName = lines[0];
		}
		
		Mixer.Info[] aInfos = AudioSystem.getMixerInfo();
		for (int i = 0; i < aInfos.length; i++) {
		   Mixer mixer = AudioSystem.getMixer(aInfos[i]);
		   Line.Info lineInfo = new Line.Info(SourceDataLine.class);
		   if (mixer.isLineSupported(lineInfo) && deviceName.equals(aInfos[i].getName())) {
		       return aInfos[i];
		   }
		}
		throw new RuntimeException("Playback mixer Not Found.");
	}
}
