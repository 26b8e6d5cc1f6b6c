/*
 * Holds a grid of tile numbers in a row-major array and draws a window of it as one particle batch
 * from a single texture. Tile value 0 is blank, and a value n above 0 draws texture cell n - 1.
 * The shift methods move the whole grid by one cell in place.
 */
package engine;

import cross.GFX;

public class MapLayer 
{
	
	
	public int 		width;					// Width of the layer in tiles
	public int 		height;					// Height of the layer in tiles
	public int 		textureId;				// The texture to use
	public int[] 	map;					// The map data
	public int  	tileWidth;				// The width of single tile in pixels
	public int    	tileHeight;				// The height of single tile in pixels
	public int      xPad, yPad;

	public MapLayer(int _width, int _height, int _textureResource)
	{
		width = _width;
		height = _height;
		textureId = _textureResource;
		
		map = new int[width * height];
		tileWidth = GFX.cellWidth(textureId, 0);
		tileHeight = GFX.cellHeight(textureId, 0);
	}
	
	public void set(int x, int y, int tile) {
		map[ y * width + x ] = tile;
	}
	
	/**
	 * Moves every row up by one. The bottom row keeps its old values, so it appears twice.
	 */
	public void shiftUp()
	{
		int sAddr = width;
		int dAddr = 0;
		final int len = width * (height-1);
		while(dAddr < len)
		{
			map[dAddr++] = map[sAddr++];			
		}
	}
	
	public void shiftDown()
	{
		int sAddr = width * (height-1) - 1;
		int dAddr = width * height - 1;
		while(sAddr >= 0)
		{
			map[dAddr--] = map[sAddr--];			
		}		
	}

	/**
	 * Moves the whole array by one element rather than row by row, so each row's first tile lands
	 * in the previous row's last column and the final element is left as it was.
	 */
	public void shiftLeft()
	{
		final int area = width * height;
		int sAddr = 1;
		int dAddr = 0;
		while(sAddr < area)
		{
			map[dAddr++] = map[sAddr++];			
		}		
		
		
	}
	
	public void shiftRight()
	{
		int dAddr = width * height - 1;
		int sAddr = dAddr-1;
		while(sAddr >= 0)
		{
			map[dAddr--] = map[sAddr--];			
		}		
	}
	
	
	public int get(int x, int y) {
		return map[ y * width + x ];
	}
	
	public void draw(int mapX, int mapY, int mapViewWidth, int mapViewHeight, int screenX, int screenY)
	{
		GFX.push();
		GFX.translate(screenX, screenY, 0);
		
		int addr = mapY * width + mapX;
		
		GFX.startParticleBatch(textureId);
		
		int tw = tileWidth + xPad;
		int th = tileHeight + yPad;
		
		for(int y=0;y<mapViewHeight;y++)
		{
			for(int x=0;x<mapViewWidth;x++)
			{
				int tile;
				// Addresses at or past the end of the array draw as blank.
				if(addr >= width * height)
				{
					tile = 0;
				}
				else
				{
					tile = map[addr];
				}
				
				// skip blank
				if(tile > 0)
				{
					GFX.drawParticleT(tile-1);				
				}
				
				GFX.translate(tw, 0, 0);
				addr++;
			}
			// Skips the columns outside the view. With width 10 and a view 4 wide starting at x 2,
			// a row ends at x 6, and adding 6 reaches x 2 of the next row.
			addr += (width - mapViewWidth);
			GFX.translate(-tw * mapViewWidth, th , 0);
		}
		
		
		GFX.endParticleBatch();		
		
		GFX.pop();
	}
	
	public void setTextureId(int _textureId)
	{
		textureId = _textureId;
	}
	
}
