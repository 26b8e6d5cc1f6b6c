package game;

import static game.Player.press;
import static game.Player.release;
import static game.Player.scene;
import static game.Player.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cross.JavaSynth;
import cross.Tia;

import java.awt.event.KeyEvent;

import org.junit.Test;

public class AudioTest {

	/** The sound thread ticks both sounds away within a few frames, so each is caught as it starts. */
	@Test
	public void leftBeepsAndRightPlaysATiaSound() {
		Player.start(() -> game.Test.main(new String[0]));
		until(() -> scene() instanceof TestAudio);
		assertEquals(0, JavaSynth.instance.reg_vol[0]);
		assertTrue(Tia.instance.finished());
		press(KeyEvent.VK_LEFT);
		until(() -> JavaSynth.instance.reg_vol[0] == 15);
		release(KeyEvent.VK_LEFT);
		press(KeyEvent.VK_RIGHT);
		until(() -> !Tia.instance.finished());
		release(KeyEvent.VK_RIGHT);
	}
}
