/*
 * Repeats one texture cell across the width of the screen in a row, shifted by the scroll value
 * passed to draw and by a fixed origin stored by setOrigin.
 */
package engine;

import cross.GFX;

public class Parallax implements IParallax {

	public int originX, originY;
	public int cellId;
	public int textureId;
	public int cellWidth;

	public Parallax(int inTextureId, int inCellId) {
		textureId = inTextureId;
		cellId = inCellId;
		cellWidth = GFX.cellWidth(textureId, cellId);
	}

	@Override
	public void draw(float x, float y) {
		// Starts one cell width back from the M.emod result, then steps by cellWidth until past
		// the screen's right edge.
		int _x = M.emod((int) x, cellWidth) - cellWidth;
		int screenWidth = GFX.screenWidth();
		while (_x < screenWidth) {
			GFX.drawCell(textureId, _x + originX, y + originY, cellId);
			_x += cellWidth;
		}
	}

	@Override
	public void setOrigin(float x, float y) {
		originX = (int) x;
		originY = (int) y;
	}
}
