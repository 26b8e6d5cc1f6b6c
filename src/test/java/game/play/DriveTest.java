/*
 * Runs the game.play entry with baddies off and holds the right arrow so the van drives east. At
 * findPickup(0, 10, 3) it expects more food or mines, or "REPAIRED" text, along with a running
 * text timer. Next the old-computer PickupUI appears and sets its story flag. Tapping it leads to
 * Bethany's CityUI after more than 20 miles. Food and mines are read before driving, so the pickup
 * shows up as an increase.
 */
package game.play;

import static game.Player.press;
import static game.Player.release;
import static game.Player.scene;
import static game.Player.tap;
import static game.Player.top;
import static game.Player.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.Player;
import game.flow.CityUI;
import game.flow.PickupUI;
import game.flow.StoryState;
import game.flow.World;

import java.awt.event.KeyEvent;

import org.junit.Test;

public class DriveTest {

	@Test
	public void drivingEastPicksUpSuppliesAndTheOldComputerThenReachesBethany() {
		Drive.DISABLE_BADDIES = true;
		Player.start(() -> game.play.Test.main(new String[0]));
		until(() -> Drive.instance != null);
		GameManager state = GameManager.instance();
		final int food = state.mVanFood, mines = state.mVanMines;
		press(KeyEvent.VK_RIGHT);
		until(() -> PickupManager.instance().findPickup(0, 10, 3));
		assertTrue(state.mVanFood > food || state.mVanMines > mines || Drive.instance.mText.contains("REPAIRED"));
		assertTrue(Drive.instance.mTextTimer > 0);
		until(() -> top() instanceof PickupUI);
		assertTrue(StoryState.instance().flags[StoryState.foundOldComputer]);
		tap(120, 80);
		until(() -> scene() instanceof CityUI);
		release(KeyEvent.VK_RIGHT);
		assertEquals(World.getInstance().getIndex(World.getInstance().mBethany), state.mCurrentCityIndex);
		assertTrue(state.mMilesTravelled > 20);
	}
}
