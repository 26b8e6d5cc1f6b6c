/*
 * Runs a drive with baddies off. It checks that a touch at (75, 100) goes to the DPad and that V
 * opens and closes Status. Then the van is hurt by its own mines. The first hit costs 10 health
 * and one mine without exploding. After that hit the van explodes, and the game returns to a
 * CityUI at city index 10 with health back at 100.
 */
package game.play;

import static game.Player.act;
import static game.Player.frames;
import static game.Player.key;
import static game.Player.press;
import static game.Player.release;
import static game.Player.scene;
import static game.Player.top;
import static game.Player.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.Player;
import game.flow.CityUI;

import java.awt.event.KeyEvent;

import org.junit.Test;

public class VanTest {

	/** Drops a mine (X) and backs into it. */
	private void backIntoOwnMine() {
		key(KeyEvent.VK_X);
		frames(10);
		press(KeyEvent.VK_LEFT);
		until(() -> Drive.instance.mVan.mVelX < 0);
	}

	@Test
	public void statusMapThenHitsTakeArmorUntilTheVanIsDestroyed() {
		Drive.DISABLE_BADDIES = true;
		Player.start(() -> game.play.Test.main(new String[0]));
		until(() -> Drive.instance != null);
		act(() -> engine.GameManager.touchBegan(2, 75, 100, 0));
		assertEquals(2, input.DPad.instance.mDPadTouch);
		act(() -> engine.GameManager.touchEnded(2));
		key(KeyEvent.VK_V);
		until(() -> top() instanceof Status);
		key(KeyEvent.VK_V);
		until(() -> top() instanceof Drive);

		GameManager state = GameManager.instance();
		press(KeyEvent.VK_RIGHT);
		frames(60);
		release(KeyEvent.VK_RIGHT);
		final int mines = state.mVanMines;
		backIntoOwnMine();
		until(() -> state.mVanHealth < 100);
		release(KeyEvent.VK_LEFT);
		assertEquals(90, state.mVanHealth, 0);
		assertEquals(mines - 1, state.mVanMines);
		assertFalse(Drive.instance.mVan.mbExploding);

		frames(40);
		// At 10 health, one more 10-point hit brings the van to 0, which the explosion asserts
		// below expect.
		state.mVanHealth = 10;
		backIntoOwnMine();
		until(() -> Drive.instance.mVan.mbExploding);
		release(KeyEvent.VK_LEFT);
		assertEquals(0, state.mVanHealth, 0);
		until(() -> Drive.instance.mbVanDead);
		until(() -> scene() instanceof CityUI);
		assertEquals(10, state.mCurrentCityIndex);
		assertEquals(100, state.mVanHealth, 0);
	}
}
