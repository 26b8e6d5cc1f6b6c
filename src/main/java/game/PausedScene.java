/*
 * Shows a pause overlay and waits for a tap. draw dims the whole screen with translucent black and
 * prints "TAP TO RESUME" at the centre. Every touch callback returns true, so touches are consumed
 * here, and only the end of a touch resumes.
 */
package game;

import cross.GFX;

import engine.Scene;
import engine.Text;

// ============================================================
// PausedScene
public class PausedScene extends Scene
{
	@Override
	public void draw()
	{
		// An alpha of 128 of 255 leaves the scene underneath about half visible.
		GFX.setColor(0, 0, 0, 128);
		int w = GFX.screenWidth();
		int h = GFX.screenHeight();
		GFX.drawRect(0.0f, 0.0f, w, h);
		GFX.setColor(255, 255, 255);
		Text.font(Cell.outlined3x);
		// Narrowed by 3 like PopupMessage's font(Cell.outlined3x, -3), so both outlined3x texts
		// space letters alike.
		Text._charWidth -= 3;
		Text.drawCentered("TAP TO RESUME", GFX.screenWidth()/2, GFX.screenHeight()/2);
	}

	@Override
	public boolean touchEnded(int id)
	{
		// The resume waits for the finger to lift, so the touch that unpauses ends here.
		resume();
		return true;
	}

	@Override
	public boolean touchBegan(int id, int x, int y, int size)
	{
		return true;
	}

	@Override
	public boolean touchMoved(int id, int x, int y, int size)
	{
		return true;
	}
}
