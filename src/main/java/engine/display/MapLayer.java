/*
 * Display object that wraps an engine.MapLayer tile grid. It sizes itself in pixels from the tile
 * texture's cell size and passes tile writes through to the grid.
 */
package engine.display;

import cross.GFX;

public class MapLayer extends DisplayObject {

	public String textureId;
	public int mapWidth;
	public int mapHeight;
	/**
	 * Written with its full name because this class has the same simple name, which would
	 * otherwise shadow it.
	 */
	public engine.MapLayer mMapLayer;

	//--------------------------------------------------------------------------------
	public MapLayer( int _width, int _height, int _textureResource ) {

		mMapLayer = new engine.MapLayer( _width, _height, _textureResource );

		mapWidth = _width;
		mapHeight = _height;

		// The pixel size uses the cell size of tile 0, so every tile is taken as that size. A 10
		// by 8 map of 16-pixel cells gives 160 by 128.
		w.set( _width * GFX.cellWidth( _textureResource, 0 ) );
		h.set( _height * GFX.cellHeight( _textureResource, 0 ) );
	}

	//--------------------------------------------------------------------------------
	public void set( int _x, int _y, int _tile ) {

		mMapLayer.set( _x, _y, _tile );
	}

}
