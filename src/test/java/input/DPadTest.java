/*
 * A touch-style DPad button pressed by finger 0 reads as held after a tick, and reads as released
 * once that finger lifts and the pad ticks again.
 */
package input;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DPadTest {

	@Test
	public void firstFingerHoldsATouchButtonUntilItLifts() {
		DPad pad = new DPad();
		pad.mStyle = DPad.STYLE_TOUCH;
		pad.buttonPressed(0, 1);
		pad.tick(1);
		assertTrue(pad.buttonOnce(1));
		assertTrue(pad.button(1));
		assertTrue(pad.touchEnded(0));
		pad.tick(1);
		assertFalse(pad.button(1));
	}
}
