package cross;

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
}
