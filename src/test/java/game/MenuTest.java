/*
 * Plays the real game through Player. Escape pauses from the intro, a key toggles orientation, and
 * a new game begins. The in-game menu's audio setting is then cycled, checking music volume and
 * the saved musicOn value. Pause works while the menu is closed, and quitting returns to Boot with
 * music silenced.
 */
package game;

import static game.Player.frames;
import static game.Player.key;
import static game.Player.openGameMenu;
import static game.Player.scene;
import static game.Player.tap;
import static game.Player.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cross.GFX;
import cross.JavaApp;
import cross.WaveMusic;

import engine.Preferences;
import engine.Scene;

import game.flow.CityUI;
import game.flow.Intro;
import game.flow.Title;

import java.awt.event.KeyEvent;

import org.junit.Test;

public class MenuTest {

	private static final GameMenu MENU = GameMenu.instance;

	@Test
	public void gameMenuAudioPauseAndQuit() {
		Player.start(() -> JavaApp.main(new String[0]));
		until(() -> scene() instanceof Intro);
		key(KeyEvent.VK_ESCAPE);
		assertTrue(Scene.paused);
		key(KeyEvent.VK_ESCAPE);
		assertFalse(Scene.paused);
		final int orientation = GFX.getOrientation();
		key(KeyEvent.VK_BACK_QUOTE);
		// The back-quote key flips orientation between 4 and 1.
		assertEquals(orientation == 4 ? 1 : 4, GFX.getOrientation());
		while (!(scene() instanceof Title)) {
			tap(120, 80);
		}
		tap(120, 108);
		until(() -> scene() instanceof CityUI);

		openGameMenu();
		assertEquals(3, MENU.mCurrentAudioState);
		// One tap from state 3 gives ALL AUDIO OFF, which also silences music and saves musicOn as
		// false.
		tap(MENU.mAudioX + 5, 7);
		assertEquals("ALL AUDIO OFF", GameMenu.sAudioStrings[MENU.mCurrentAudioState]);
		assertEquals(0, WaveMusic.getMusicMasterVolume(), 0);
		assertFalse(Preferences.load("game_preferences").getBool("musicOn", true));
		tap(MENU.mAudioX + 5, 7);
		assertEquals("MUSIC ONLY", GameMenu.sAudioStrings[MENU.mCurrentAudioState]);
		assertEquals(1, WaveMusic.getMusicMasterVolume(), 0);
		tap(MENU.mAudioX + 5, 7);
		tap(MENU.mAudioX + 5, 7);
		assertEquals("ALL AUDIO ON", GameMenu.sAudioStrings[MENU.mCurrentAudioState]);
		tap(MENU.mAudioX + 5, 7);

		tap(5, 7);
		until(() -> !MENU.mbOpen && !MENU.mbClosing);
		key(KeyEvent.VK_ESCAPE);
		assertTrue(Scene.paused);
		key(KeyEvent.VK_ESCAPE);
		// With the menu closed, a second Escape keeps the game paused; only a tap resumes it.
		assertTrue(Scene.paused);
		tap(120, 80);
		assertFalse(Scene.paused);

		openGameMenu();
		tap(MENU.mQuitX + 5, 7);
		until(() -> scene() instanceof Boot);
		frames(5);
		assertEquals(0, WaveMusic.getMusicMasterVolume(), 0);
	}
}
