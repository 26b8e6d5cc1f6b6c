/*
 * Checks saving through play. Starting a game writes a save; food, mines and a story flag gained
 * at the post office come back through Load Game. New Game then restores the default mines and
 * clears the flag.
 */
package game.flow;

import static game.Player.scene;
import static game.Player.tap;
import static game.Player.top;
import static game.Player.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.GameMenu;
import game.Player;
import game.play.GameManager;

import org.junit.Test;

public class SaveTest {

	private final GameManager mState = GameManager.instance();

	/**
	 * In this flow, quitting from the in-game menu lands on Title.
	 */
	private void quit() {
		Player.openGameMenu();
		tap(GameMenu.instance.mQuitX + 5, 7);
		until(() -> scene() instanceof Title);
	}

	@Test
	public void loadGameRestoresTheSaveAndNewGameStartsAfresh() {
		Player.start(() -> game.flow.Test.main(new String[0]));
		until(() -> scene() instanceof Title);
		assertFalse(mState.saveGameExists());
		tap(120, 108);
		until(() -> top() instanceof CityMenu);
		assertTrue(mState.saveGameExists());
		mState.mVanFood = 3;
		mState.mVanMines = 4;
		TownTest.askAtThePostOffice(82);
		tap(199, 144);
		until(() -> top() instanceof ExitTownUI);
		tap(120, 49);
		until(() -> scene() instanceof PlayStub);
		tap(120, 86);
		until(() -> top() instanceof CityMenu);
		quit();

		// The in-memory state is reset before loading, so the restored values must come from the
		// save.
		mState.initNewGame();
		tap(120, 120);
		until(() -> top() instanceof CityMenu);
		assertEquals(World.getInstance().getIndex(World.getInstance().mGilead), mState.mCurrentCityIndex);
		assertEquals(3, mState.mVanFood);
		assertEquals(4, mState.mVanMines);
		assertTrue(StoryState.instance().flags[StoryState.gotMailFromHebron]);

		quit();
		tap(120, 108);
		until(() -> top() instanceof CityMenu);
		// New Game gives 10 mines and clears the post-office flag.
		assertEquals(10, mState.mVanMines);
		assertFalse(StoryState.instance().flags[StoryState.gotMailFromHebron]);
	}
}
