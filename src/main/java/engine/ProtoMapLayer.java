package engine;

import cross.GFX;

import game.Palette;

/**
 * A tile layer in which each square is a palette colour index rather than a
 * cell; tiles are drawn as coloured rectangles.
 */
public class ProtoMapLayer {

	/**
	 * Colour table passed to Palette.setColor together with the tile index.
	 */
	private int[] mPalette;
	
	/**
	 * Dimensions of the tilemap. Note that this can be larger than the
	 * viewport; to scroll around, just offset the input coordinates to draw.
	 */
	public int width, height;
	/**
	 * Row-major: with width 10, tile (3, 2) is at 2 * 10 + 3 = 23.
	 */
	public int[] map;
	public int tileWidth, tileHeight;
	/**
	 * Extra spacing added to each tile's step when drawing; the rectangle itself stays tileWidth
	 * by tileHeight.
	 */
	public int xPad, yPad;
	
	
	/**
	 * Initialize a level of a map   
	 * @param _width
	 * @param _height
	 * @param _tileWidth
	 * @param _tileHeight
	 * @param _palette
	 */
	public ProtoMapLayer(int _width, int _height, int _tileWidth, int _tileHeight, int[] _palette)
	{
		width = _width;
		height = _height;
		tileWidth = _tileWidth;
		tileHeight = _tileHeight;
		mPalette = _palette;
		map = new int[width * height];
	}

	/**
	 * Set a new tile
	 * @param x - x coordinate
	 * @param y - y coordinate
	 * @param tile - tile index
	 */
	public void set(int x, int y, int tile) {
		// Writes outside the map are ignored.
		if (x < 0 || x >= width || y < 0 || y >= height) {
			return;
		}
		map[y * width + x] = tile;
	}

	/**
	 * Move all rows one towards zero
	 */
	public void shiftUp() {
		// Copying forward works because the source runs one row ahead; the last row keeps its old
		// tiles.
		int dAddr = 0, sAddr = width;
		int len = width * (height - 1);
		while (dAddr < len) {
			map[dAddr++] = map[sAddr++];
		}		
	}

	/**
	 * Move all rows one away from zero
	 */
	public void shiftDown() {
		// Copies backwards so no row is overwritten before it is read; the first row keeps its old
		// tiles.
		int sAddr = width * (height - 1) - 1;
		int dAddr = width * height - 1;
		while (sAddr >= 0) {
			map[dAddr--] = map[sAddr--];
		}
	}

	/**
	 * Move all tiles one place towards zero
	 */
	public void shiftLeft() {
		// Shifts the whole array, so each row's first tile moves to the end of the row above.
		int area = width * height;
		int dAddr = 0;
		for (int sAddr = 1; sAddr < area; sAddr++) {
			map[dAddr++] = map[sAddr]; 
		}
	}

	/**
	 * Move all tiles one place away from zero
	 */
	public void shiftRight() {
		int dAddr = width * height - 1;
		int sAddr = dAddr - 1;
		while (sAddr >= 0) {
			map[dAddr--] = map[sAddr--];
		}
	}

	/**
	 * Get a tile
	 * @param x - x coordinate
	 * @param y - y coordinate
	 * @return - tile index
	 */
	public int get(int x, int y) {
		// Outside the map reads as 0, the empty tile.
		if (x < 0 || x >= width || y < 0 || y >= height) {
			return 0;
		} else {
			return map[y * width + x];
		}
	}

	/**
	 * Draw the tilemap
	 * @param mapX - x in the map to start drawing
	 * @param mapY - y in the map to start drawing 
	 * @param mapViewWidth - number of tiles to draw wide
	 * @param mapViewHeight - number of tiles to draw high
	 * @param screenX - x position on screen to draw
	 * @param screenY - y position on screen to draw
	 */
	public void draw(int mapX, int mapY, int mapViewWidth, int mapViewHeight, int screenX, int screenY) {
		GFX.push();
		GFX.translate(screenX, screenY, 0);
		// No bounds check: mapX + mapViewWidth must not exceed width, nor mapY + mapViewHeight
		// height.
		int addr = mapY * width + mapX;
		int tile;
		int tw = tileWidth + xPad;
		int th = tileHeight + yPad;
		int lastColor = -1;
		for (int y = 0; y < mapViewHeight; y++) {
			for (int x = 0; x < mapViewWidth; x++) {
				tile = map[addr];
				// Tiles of 0 or less are empty and not drawn.
				if (tile > 0) {
					// The colour is set only when the tile index changes.
					if (lastColor != tile) {
						Palette.setColor(tile, mPalette);
						lastColor = tile;
					}
					GFX.drawRect(0, 0, tileWidth, tileHeight);
				}
				GFX.translate(tw, 0, 0);
				addr++;
			}
			// Skips the rest of the row: with width 20 and a view of 8 tiles, 12 are skipped.
			addr += width - mapViewWidth;
			GFX.translate(-tw * mapViewWidth, th, 0);
		}
		GFX.pop();
	}

}
