/*
 * Sprite draws one cell of a texture at the local origin, taking its initial size from cell 0. It
 * redraws with its current colour, cell index and flip flags, and only while visible.
 */
package engine.display;

import cross.GFX;

public class Sprite extends DisplayObject {
	public Sprite(int inTextureId) {
		textureId = inTextureId;
		w.set(GFX.cellWidth(textureId, 0));
		h.set(GFX.cellHeight(textureId, 0));
		flipX = false;
		flipY = false;
		cell = 0;
		visible = true;
	}

	@Override
	public void tick(int el) {
		super.tick(el);
	}

	@Override
	public void drawTransformed() {
		if (visible) {
			GFX.setColor(r.i(), g.i(), b.i(), a.i());
			GFX.drawCellFlip(textureId, 0, 0, cell, flipX, flipY);
		}
	}

	public int textureId;
	public int 	cell;
	public boolean flipX;
	public boolean flipY;
}
