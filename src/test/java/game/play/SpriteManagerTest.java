/*
 * Tests SpriteManager directly, without running the game.
 */
package game.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpriteManagerTest {

	@Test
	public void smallerSolidPushesALargerOneAway() {
		Sprite large = new Sprite(0, 0, 0, 0, Sprite.SPRITETYPE_Tank);
		large.mBoxRadius = 24;
		Sprite small = new Sprite(10, 0, 0, 0, Sprite.SPRITETYPE_KCar);
		small.mVelX = -2;
		new SpriteManager().collision2Ds(large, small);
		// The KCar moving at -2 into the still tank leaves the tank at -1 and the KCar at +1.
		assertEquals(-1, large.mVelX, 0.001);
		assertEquals(1, small.mVelX, 0.001);
	}

	@Test
	public void collideHitsOnlySpritesOfTheGivenType() {
		SpriteManager sprites = new SpriteManager();
		Sprite van = new Sprite(5, 5, 0, 0, Sprite.SPRITETYPE_Van);
		sprites.list.append(van);
		// With only the van listed there is no KCar, so the result is false. Adding one at (6, 6)
		// makes it true.
		assertFalse(sprites.collide(van, Sprite.SPRITETYPE_KCar, 0, 10, 10, 10));
		sprites.list.append(new Sprite(6, 6, 0, 0, Sprite.SPRITETYPE_KCar));
		assertTrue(sprites.collide(van, Sprite.SPRITETYPE_KCar, 0, 10, 10, 10));
	}
}
