/*
 * Plays Hebron's town screens end to end: it starts from the title, then does repairs, asks around
 * at the post office, and leaves town. After each tap, an until wait holds until the expected top
 * screen or scene shows, so the next tap lands on the right screen. mState is the GameManager
 * singleton the running game uses, so the test sets and checks the van's stock on it directly.
 */
package game.flow;

import static game.Player.scene;
import static game.Player.tap;
import static game.Player.top;
import static game.Player.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.Player;
import game.play.GameManager;

import org.junit.Test;

public class TownTest {

	private final GameManager mState = GameManager.instance();

	/** Asks around Hebron's post office and answers its question: 82 accepts, 100 declines. */
	static void askAtThePostOffice(int _answerY) {
		tap(120, 144);
		until(() -> top() instanceof AskAroundUI);
		tap(120, 49);
		tap(20, 20);
		tap(171, _answerY);
		tap(20, 20);
		until(() -> top() instanceof CityMenu);
	}

	@Test
	public void repairsAskAroundAndExitTownInHebron() {
		Player.start(() -> game.flow.Test.main(new String[0]));
		until(() -> scene() instanceof Title);
		tap(120, 108);
		until(() -> top() instanceof CityMenu);
		assertEquals(6, mState.mCurrentCityIndex);

		// Food 2 and health 95 fix the results checked below. After the first two taps, health is
		// 100 and food is 1. After the next two, food is 0.
		mState.mVanFood = 2;
		mState.mVanHealth = 95;
		tap(40, 144);
		until(() -> top() instanceof RepairsUI);
		tap(120, 49);
		tap(120, 49);
		assertEquals(100, mState.mVanHealth, 0);
		assertEquals(1, mState.mVanFood);
		tap(120, 67);
		tap(120, 67);
		assertEquals(11, mState.mVanMines);
		assertEquals(0, mState.mVanFood);
		tap(120, 85);
		until(() -> top() instanceof CityMenu);

		askAtThePostOffice(100);
		assertFalse(StoryState.instance().flags[StoryState.gotMailFromHebron]);
		askAtThePostOffice(82);
		assertTrue(StoryState.instance().flags[StoryState.gotMailFromHebron]);

		tap(199, 144);
		until(() -> top() instanceof ExitTownUI);
		final ExitTownUI exitTown = (ExitTownUI) top();
		tap(120, 49);
		until(() -> {
			// While the game heads to the drive scene, any ExitTownUI on top must be the one
			// already opened, so a second exit screen fails the test.
			assertTrue(!(top() instanceof ExitTownUI) || top() == exitTown);
			return scene() instanceof PlayStub;
		});
		tap(120, 86);
		until(() -> top() instanceof CityMenu);
		assertEquals(World.getInstance().getIndex(World.getInstance().mGilead), mState.mCurrentCityIndex);
	}
}
