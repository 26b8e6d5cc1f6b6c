/*
 * Holds a level's size, two city coordinates and two width × height int grids, one of tile
 * graphics and one of terrain codes. loadLevel builds it from a binary resource read in fixed
 * order: six unsigned shorts (width, height, city1 x and y, city2 x and y), then width × height
 * tile bytes, then the same count of collision bytes.
 */
package game.play;

import cross.ByteArray;
import cross.IO;
import cross.Stringer;

//info on level... like terrain
public class LevelData
	{
		/**
		 * Terrain codes compared against collision lookups; KCar drives only on PAVED and DIRT.
		 */
		public static final int SCREEN_EDGE = -1;
		public static final int SHOULDER = 0;
		public static final int WALL = 1;
		public static final int PAVED = 2;
		public static final int DIRT = 3;
		public static final int WATER = 4;
		public static final int PICKUP = 5;
		public static final int STORY = 6;
		public static final int CITY1 = 7;//use with mCity1x and y
		public static final int CITY2 = 8;//use with mCity2x and y
		
		public int mWidth;
		public int mHeight;
		
		public final int[] mTileData;//arranged in mWidth x mHeight
		public final int[] mCollisionData;
		
		public final int mCity1x;
		public final int mCity1y;
		public final int mCity2x;
		public final int mCity2y;
		
		public LevelData(int _width, int _height, int _city1x, int _city1y, int _city2x, int _city2y, int[] _tileData, int[] _collisionData)
		{
			mWidth = _width;
			mHeight = _height;
			mCity1x = _city1x;
			mCity1y = _city1y;
			mCity2x = _city2x;
			mCity2y = _city2y;
			
			mTileData = _tileData;
			mCollisionData = _collisionData;
		}
		
	public static LevelData loadLevel(int _levelNum)
	{
		// Level 3 reads resource "level3data" with extension "bin".
		String levelId = new Stringer().add("level").add(_levelNum).add("data").toString();
		
		ByteArray levelData = IO.loadResourceBytes(levelId, "bin");
		
		int width = levelData.readUnsignedShort();
		int height = levelData.readUnsignedShort();
		
		int city1x = levelData.readUnsignedShort();
		int city1y = levelData.readUnsignedShort();
		int city2x = levelData.readUnsignedShort();
		int city2y = levelData.readUnsignedShort();
		
		// Each grid takes one byte per cell, e.g. 40 × 30 gives 1200 tile bytes followed by 1200
		// collision bytes.
		int area = width * height;
		
		int[] tileData = new int[area];
		for(int i = 0; i < area; i++)
			tileData[i] = levelData.readUnsignedByte();
		
		int[] collisionData = new int[area];
		for(int i = 0; i < area; i++)
			collisionData[i] = levelData.readUnsignedByte();
		
		return new LevelData(width, height, city1x, city1y, city2x, city2y, tileData, collisionData);
	}
}
