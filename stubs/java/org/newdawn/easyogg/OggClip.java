// Stand-in for easyogg's OggClip (not served): decodes Ogg Vorbis through the served vorbisspi and loops it on a SourceDataLine.
package org.newdawn.easyogg;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

public class OggClip {
	private final AudioFormat mFormat;
	private final byte[] mPcm;
	private volatile float mGain = 1.0f;
	private volatile Thread mThread = null;

	public OggClip(InputStream _in) throws IOException {
		try {
			AudioInputStream ogg = AudioSystem.getAudioInputStream(new BufferedInputStream(_in));
			AudioFormat source = ogg.getFormat();
			mFormat = new AudioFormat(source.getSampleRate(), 16, source.getChannels(), true, false);
			AudioInputStream pcm = AudioSystem.getAudioInputStream(mFormat, ogg);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = pcm.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			mPcm = out.toByteArray();
		} catch (javax.sound.sampled.UnsupportedAudioFileException e) {
			throw new IOException(e);
		}
	}

	/** 0 is silent, 1 the decoded level. */
	public void setGain(float _gain) {
		// Unlike easyogg, which rejects a gain outside 0 to 1 and applies it through the line's
		// gain control, this stub takes any value and multiplies each decoded sample by it.
		mGain = _gain;
	}

	public boolean stopped() {
		return mThread == null;
	}

	public void stop() {
		mThread = null;
	}

	public void loop() {
		Thread thread = new Thread() {
			public void run() {
				try {
					SourceDataLine line = AudioSystem.getSourceDataLine(mFormat);
					line.open(mFormat);
					line.start();
					byte[] chunk = new byte[4096];
					while (mThread == this && mPcm.length > 0) {
						for (int pos = 0; pos < mPcm.length && mThread == this; pos += chunk.length) {
							int n = Math.min(chunk.length, mPcm.length - pos);
							for (int i = 0; i + 1 < n; i += 2) {
								int sample = (int) ((short) ((mPcm[pos + i] & 0xff) | (mPcm[pos + i + 1] << 8)) * mGain);
								chunk[i] = (byte) sample;
								chunk[i + 1] = (byte) (sample >> 8);
							}
							line.write(chunk, 0, n);
						}
					}
					line.stop();
					line.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.setDaemon(true);
		mThread = thread;
		thread.start();
	}
}
