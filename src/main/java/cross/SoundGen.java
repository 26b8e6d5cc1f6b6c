/*
 * Mixes the registered ISoundGen generators into one 44100 Hz, 16-bit, stereo, big-endian stream
 * on a background thread. start stops any previous thread and launches a SoundGenThread. Its run
 * opens a line, then loops: zero the mix buffer, add each unfinished generator's buffer with
 * clipping, write the result, sleep 1 ms. stop only clears the thread's flag; the thread leaves
 * after its current pass and closes its own line. If no line is available, it prints a notice and
 * ends.
 */
package cross;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class SoundGen {
	
	private static final int FRAME_SIZE = 735;
	
	/**
	 * Line buffer size requested at open; run mixes in whatever size the line actually grants.
	 */
	public static final int FRAME_NUM_BYTES = FRAME_SIZE * (8);

	private class SoundGenThread implements Runnable {
		
		private AudioFormat audioFormat;
		private SourceDataLine sourceDataLine;
		
		private float frequency;
		
		public SoundGenThread(int sampleRate) {
			this.frequency = sampleRate;
			// Set here, before the thread starts, so a stop() that comes first is kept.
			playing = true;
		}

		public Thread thread;
		public volatile boolean playing;
		
		public void run() {
			
			try {
				
				// open the line
				openAudio();
				
				int frameNumBytes = 5880;
				frameNumBytes = sourceDataLine.getBufferSize();
				byte[] mixed = new byte[frameNumBytes];
				
				while (playing) {
					
					if (generators.size() > 0) {
					
						Arrays.fill(mixed, (byte)0);
						
						for (ISoundGen gen : generators) {
							
							// A fresh zeroed array for each generator, so any bytes a generator
							// leaves unwritten add silence.
							byte[] buf = new byte[frameNumBytes];
						
							if (!gen.finished()) {
								gen.fillBuffer(buf);
								
								int i = 0;
								// Bytes are taken in pairs, high byte then low byte, matching the
								// big-endian format, and added as signed 16-bit samples that are
								// held to the 16-bit range.
								while (i < frameNumBytes) {
									// For example, 0x4000 plus 0x5000 is 0x9000, which is above
									// 0x7fff, so the pair becomes 0x7f, 0xff.
									int a = (mixed[i] << 8) | (mixed[i + 1] & 0xff);
									int b = (buf[i] << 8) | (buf[i + 1] & 0xff);
									
									int sum = a + b;
									if (sum > 0x7fff) sum = 0x7fff;
									if (sum < -0x8000) sum = -0x8000;
									
									mixed[i++] = (byte) (sum >> 8);
									mixed[i++] = (byte) (sum & 0xff);
								}
							}
						}					
					} else {
						Arrays.fill(mixed, (byte)0);
					}
					
					// write blocks until the line takes all the bytes, which paces the loop to
					// playback speed.
					sourceDataLine.write(mixed, 0, frameNumBytes);
					
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {}
				}
				
				// close the line
				closeAudio();
				
			}
			catch (LineUnavailableException e) {
				System.out.println(
					"NOTICE: Audio is not available. " +
					e.getClass() + ":" +
					e.getMessage()
				);
			}
			// Also reached after a failed open, so playing is false whenever run has ended.
			playing = false;
		}
		
		public void stop() {
			playing = false;
		}
		
		private void closeAudio() {
			
			sourceDataLine.drain();
			sourceDataLine.stop();
			sourceDataLine.close();
			
		}
		
		private void openAudio()
		throws LineUnavailableException {
			
			audioFormat =	new AudioFormat(
				frequency,			// sample rate,
				16, 				// bits,
				2, 					// channels
				true, 				// signed
				true 				// bigendian
			);
			
			sourceDataLine = AudioSystem.getSourceDataLine(audioFormat);
			try {
				sourceDataLine.open(audioFormat, FRAME_NUM_BYTES);
				sourceDataLine.start();
			}
			catch (IllegalStateException e) {
			}
			
		}
		
	}

	/**
	 * Copy-on-write, so generators can be added or removed from other threads while the mix loop
	 * iterates.
	 */
	private final List<ISoundGen> generators = new CopyOnWriteArrayList<ISoundGen>();
	
	private SoundGenThread genThread;
	
	public void addGenerator(ISoundGen _gen) {
		generators.add(_gen);
	}
	
	public void removeGenerator(ISoundGen _gen) {
		generators.remove(_gen);
	}
	
	public void start() {

		stop();
		genThread = new SoundGenThread(44100);
		genThread.thread = new Thread(genThread);
		genThread.thread.start();
	}
	
	public void stop() {
		if (genThread != null) {
			genThread.stop();
			genThread = null;
		}
	}
}
