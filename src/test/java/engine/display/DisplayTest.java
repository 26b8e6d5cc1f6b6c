/*
 * Exercises display objects, with cells loaded once before all tests. It covers group offsets and
 * visibility passing to children, animation timing, Property tweens, and power-curve values. It
 * also covers hotspot switching in place, drawing an empty Text against a stub GL, and typewriter
 * word wrapping.
 */
package engine.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cross.CellLoader;

import game.Cell;

import org.junit.BeforeClass;
import org.junit.Test;

public class DisplayTest {

	@BeforeClass
	public static void loadCells() {
		CellLoader.load("resources/cellLoader.dat");
	}

	@Test
	public void childrenArePlacedAndHiddenThroughTheirGroup() {
		DisplayGroup group = new DisplayGroup();
		group.setPosition(10, 20);
		group.z.set(2);
		Sprite van = new Sprite(Cell.van);
		van.setPosition(5, 6);
		van.show();
		group.add(van);
		// The absolute position adds the group's offset, 10 + 5 = 15 and 20 + 6 = 26, and the
		// sprite reports the group's z of 2.
		assertEquals(15, van.getAbsoluteX());
		assertEquals(26, van.getAbsoluteY());
		assertEquals(2, van.getAbsoluteZ());
		group.hide();
		assertFalse(van.isVisible());
		// Removing a sprite that was never added reports -1.
		assertEquals(-1, group.remove(new Sprite(Cell.tank)));
	}

	@Test
	public void animationShowsEachCellForItsTicksThenStops() {
		AnimatedSprite sprite = new AnimatedSprite(Cell.explosion);
		sprite.animate(new int[] {2, 1, 0, 0}, false);
		sprite.tick(1);
		assertEquals(2, sprite.cell);
		sprite.tick(1);
		assertEquals(2, sprite.cell);
		// After the third tick the non-looping sprite sits on cell 0 and has dropped its animation
		// array.
		sprite.tick(1);
		assertEquals(0, sprite.cell);
		assertNull(sprite.mAnimationArray);
	}

	@Test
	public void tweenedPropertyReachesItsValue() {
		Property x = new Property(0);
		x.tween(0, 100, 10);
		for (int i = 0; i < 10; i++) {
			x.tick(1);
		}
		// After 10 ticks of a 10-tick tween the value is 90, not 100; one more tick lands on 100
		// and sets justFinished.
		assertEquals(90, x.i());
		x.tick(1);
		assertEquals(100, x.i());
		assertTrue(x.justFinished());
	}

	@Test
	public void evenPowerCurvesRunFromStartToEnd() {
		assertEquals(0, Tween.tween(Tween.OUT_POW10, 0, 0, 100, 10), 0.01);
		// These values equal 100 × (1 − 0.9^10) ≈ 65.13 here and 100 × (1 − 0.8^10 / 2) ≈ 94.63
		// below.
		assertEquals(65.13, Tween.tween(Tween.OUT_POW10, 1, 0, 100, 10), 0.01);
		assertEquals(100, Tween.tween(Tween.OUT_POW10, 10, 0, 100, 10), 0.01);
		assertEquals(50, Tween.tween(Tween.IN_OUT_POW10, 5, 0, 100, 10), 0.01);
		assertEquals(94.63, Tween.tween(Tween.IN_OUT_POW10, 6, 0, 100, 10), 0.01);
	}

	@Test
	public void hotspotSwitchInPlaceKeepsTheDrawnPositionAndEmptyTextDraws() {
		Sprite van = new Sprite(Cell.van);
		van.setPosition(50, 40);
		van.hotX.set(10);
		van.hotY.set(4);
		van.setHotspot(DisplayObject.HOTSPOT, true);
		// Switching in place shifts the position by the hotspot, 50 + 10 and 40 + 4.
		assertEquals(60, van.x.i());
		assertEquals(44, van.y.i());

		cross.GFX.gl = new javax.media.opengl.GL();
		new Text().drawTransformed();
	}

	@Test
	public void typewriterWrapsWordsAndWaitsWhenThePageIsFull() {
		TypewriterText text = new TypewriterText(Cell.font1x, "GO WEST NOW", 4, 2, 0);
		for (int i = 0; i < 40; i++) {
			text.tick(1);
		}
		// With rows of 4 characters, WEST fills indices 4 to 7, and the page is full before NOW.
		assertEquals('W', text.mLines[4]);
		assertEquals('T', text.mLines[7]);
		assertTrue(text.isWaiting());
	}
}
