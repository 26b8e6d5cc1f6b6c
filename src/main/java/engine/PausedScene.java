/*
 * Pause overlay: dims the whole screen with half-alpha black, draws a two-bar pause symbol at the
 * center, takes every touch, and resumes when a touch ends.
 */
package engine;

import cross.GFX;

public class PausedScene extends Scene {

	@Override
	public void draw() {
		GFX.setColor(0, 0, 0, 128);
		int w = GFX.screenWidth();
		int h = GFX.screenHeight();
		GFX.drawRect(0, 0, w, h);
		GFX.setColor(255, 255, 255, 255);
		int cx = w / 2;
		int cy = h / 2;
		// The bars span cx-16 to cx-4 and cx+4 to cx+16, so the symbol is centered with an 8-pixel
		// gap.
		GFX.drawRect(cx - 16, cy - 16, 12, 32);
		GFX.drawRect(cx + 4, cy - 16, 12, 32);
	}

	@Override
	public boolean touchEnded(int touchId) {
		resume();
		return true;
	}

	@Override
	public boolean touchBegan(int touchId, int x, int y, int z) {
		return true;
	}

	@Override
	public boolean touchMoved(int touchId, int x, int y, int z) {
		return true;
	}
}
