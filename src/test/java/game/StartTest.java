/*
 * Runs the real game from launch. It checks the window title and the Boot scene, then taps through
 * the intro to the title. It starts a new game and taps until the city menu shows with the intro
 * story flag set.
 */
package game;

import static game.Player.scene;
import static game.Player.tap;
import static game.Player.top;
import static game.Player.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cross.JavaApp;

import game.flow.CityMenu;
import game.flow.CityUI;
import game.flow.Intro;
import game.flow.StoryState;
import game.flow.Title;
import game.play.GameManager;

import org.junit.Test;

public class StartTest {

	@Test
	public void bootIntroTitleThenNewGameReachesJericho() {
		Player.start(() -> JavaApp.main(new String[0]));
		assertEquals("Vanguard - Acme Games", JavaApp.frame.getTitle());
		assertTrue(scene() instanceof Boot);
		until(() -> scene() instanceof Intro);
		while (scene() instanceof Intro) {
			tap(120, 80);
		}
		until(() -> scene() instanceof Title);

		tap(120, 108);
		until(() -> scene() instanceof CityUI);
		// A new game begins at city index 10.
		assertEquals(10, GameManager.instance().mCurrentCityIndex);
		while (!(top() instanceof CityMenu && StoryState.instance().flags[StoryState.introFinished])) {
			tap(120, 80);
		}
	}
}
