/*
 * Drives both synthesizers straight into byte buffers and inspects the bytes. Each sound reaches
 * both halves of its buffer, a saw wave's amplitude stays bounded, and an oversampling TIA synth
 * writes every requested sample.
 */
package cross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.SFX;

import org.junit.Test;

public class SoundTest {

	private static boolean sounds(byte[] _buffer, int _from, int _to) {
		for (int i = _from; i < _to; i++) {
			if (_buffer[i] != 0) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aBeepAndATiaSoundFillBothHalvesOfTheirBuffers() {
		byte[] buffer = new byte[5880];
		SFX.beep(0, 100, SFX.WAVE_SQUARE, 100, 15, 60);
		JavaSynth.instance.fillBuffer(buffer);
		assertTrue(sounds(buffer, 0, 2940) && sounds(buffer, 2940, 5880));

		buffer = new byte[5880];
		Tia.playSound(1, 1, 1, 1, 15, 60);
		Tia.instance.fillBuffer(buffer);
		assertTrue(sounds(buffer, 0, 2940) && sounds(buffer, 2940, 5880));
	}

	@Test
	public void aSawBeepStaysWithinItsLevels() {
		byte[] buffer = new byte[5880];
		SFX.beep(0, 100, SFX.WAVE_SAW, 100, 15, 600);
		for (int frame = 0; frame < 20; frame++) {
			JavaSynth.instance.fillBuffer(buffer);
			for (int i = 0; i < buffer.length; i += 2) {
				// Rebuilds each big-endian signed 16-bit sample; the bound 16 * 15 * 40 is 9600.
				int sample = (buffer[i] << 8) | (buffer[i + 1] & 0xff);
				assertTrue(Math.abs(sample) <= 16 * 15 * 40);
			}
		}
	}

	@Test
	public void oversampledTiaFillsEverySampleAsked() {
		TiaSynth tia = new TiaSynth(22050, 44100);
		byte[] buffer = new byte[400];
		// Pre-filling with 1 means a zero in the last byte, 399, shows that the call wrote the
		// whole 400 bytes for 100 samples.
		java.util.Arrays.fill(buffer, (byte) 1);
		tia.tia_process(buffer, 100, 0);
		assertEquals(0, buffer[399]);
	}
}
