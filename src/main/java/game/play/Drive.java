/*
 * Runs one highway drive: it builds tile and collision layers for the road, places the van at the
 * start city's entrance, and on each tick advances the sprites, makes the camera follow the van
 * and now and then spawns enemies ahead of or behind it. Sprites reach its callbacks and collision
 * queries through the static instance, as Drops does with pickedUp. Van stats live in GameManager,
 * which is saved when the scene is built. Once an exit begins, ticks only run the fade, and then
 * the scene switches to the city screen.
 */
package game.play;

import cross.Convert;
import cross.GFX;
import cross.Stringer;

import engine.FadeRect;
import engine.M;
import engine.MapLayer;
import engine.Orientation;
import engine.Text;

import game.Cell;
import game.GameScene;
import game.Palettes;
import game.flow.City;
import game.flow.CityUI;
import game.flow.PickupUI;
import game.flow.World;

import input.DPad;

public class Drive extends GameScene
{
	/**
	 * Set in onEnter, not in the constructor, so it refers to the most recently entered Drive.
	 */
	public static Drive instance;
	
	private MapLayer mTileMap;
	/**
	 * Built with the tile cell set but holds collision codes, which getCollisionInfoAt and isSolid
	 * read.
	 */
	private MapLayer mCollisionMap;
	public int mRoadNum;
	private int mLevelWidth;
	private int mLevelHeight;
	/**
	 * Taken from the World road; it shortens the spawn delay and raises the odds of harder spawns.
	 */
	public int mRoadDifficulty;
	
	private int mCity1x;
	private int mCity1y;
	private int mCity2x;
	private int mCity2y;
	
	private boolean mbFromCity1;
	
	private float mCameraX;
	private float mCameraY;
	
	public Van mVan;
	
	public SpriteManager mSprManager;
	
	/**
	 * Once true, later exit requests are ignored and tick2 only advances the fade.
	 */
	boolean mbExit;
	boolean mbVanDead;
	
	City mCityToExitTo;
	
	/**
	 * Counts down one per tick; when it reaches zero, a spawn is tried on every tick until one
	 * succeeds.
	 */
	public int mSpawnTimer;
	public int mSpawnDelay;
	
	/**
	 * Ticks left to show mText in place of the highway label; pickedUp sets it to 90.
	 */
	public int mTextTimer;
	public String mText;
	
	public FadeRect mFadeR;
	
	/**
	 * Width and height of a tile in pixels, used for every tile-to-pixel conversion.
	 */
	static final int TILE_SIZE = 48;
	
	public static boolean DISABLE_BADDIES = false;
	public static boolean EXTRA_FAST_CHEAT = false;
	
	public static boolean USE_KEYBOARD = true;
	
	public Drive(int _roadNum, boolean _bFromCity1)
	{
		mRoadNum = _roadNum;
		mbFromCity1 = _bFromCity1;
		
		mRoadDifficulty = World.getInstance().mRoads[mRoadNum].mDifficulty;
		
		mCameraX = 0;
		mCameraY = 0;
		
		mCityToExitTo = null;
		mbExit = false;
		mbVanDead = false;
		
		// For difficulty 3 the delay is 400 - 90 = 310 ticks.
		mSpawnDelay = 400;	
		mSpawnDelay -= mRoadDifficulty*30;
		
		mSpawnTimer = mSpawnDelay;
		// Saves the GameManager state as it stands when the road is entered.
		GameManager.instance().saveGame();
		
		mText = "test";
	}
	
	public void vanOnCity(int _num)
	{
		if (mbExit) return;
		
		// 0 picks the road's first city and 1 its second; any other value leaves the target null,
		// so no exit starts.
		if (_num == 0)
			mCityToExitTo = World.getInstance().mRoads[mRoadNum].mCity1;
	
		else if (_num == 1)
			mCityToExitTo = World.getInstance().mRoads[mRoadNum].mCity2;
		
		if (mCityToExitTo != null)
		{
			// tick2 advances this fade and draw2 draws it until isComplete, and only then does the
			// scene change.
			mFadeR = new FadeRect();
			mFadeR.setLength(120,30,30);
			mFadeR.eState = 1;
			mbExit = true;
		}
	}
	
	public void onVanDead()
	{
		// The first exit wins, so a death after arriving at a city is ignored, and so is the
		// reverse.
		if (mbExit) return;
		
		mFadeR = new FadeRect();
		mFadeR.setLength(480,0,480);
		mFadeR.eState = 1;
		mbExit = true;
		// Makes tick2 return to CityUI with no city, and makes draw2 show the failure text.
		mbVanDead = true;
	}
	
	public void onStatus()
	{
		popup(new Status(), false);
	}
	
	@Override
	public void onEnter()
	{
		GFX.setAllowedOrientations(Orientation.LANDSCAPE);
		
		super.onEnter();
		
		setPalette(Palettes.vanguard);
		
		loadLevel();
		
		enableDPad(true);
		
		DPad.instance.reset();
		
		if (USE_KEYBOARD)
		{
			DPad.instance.mStyle = 2;
		}
		else
		{
			DPad.instance.mStyle = 5;
		}
		
		DPad.instance.setTouchOffset(15, 0);
		
		// Published only after loadLevel, so callbacks always see built maps.
		instance = this;
	}
	
	void loadLevel()
	{
		// Both data arrays are row-major: for a width of 20, cell (3,2) is at index 2*20+3 = 43.
		LevelData levelData = LevelData.loadLevel(mRoadNum);
		
		mLevelWidth = levelData.mWidth;
		mLevelHeight = levelData.mHeight;
		
		mTileMap = new MapLayer(mLevelWidth,mLevelHeight,Cell.map_tiles);
		mCollisionMap = new MapLayer(mLevelWidth,mLevelHeight, Cell.map_tiles);
		
		final int SIZE = 16;
		int[] collisionStats = new int[SIZE];
		
		for (int x=0;x<mLevelWidth;x++)
		{
			for (int y=0;y<mLevelHeight;y++)
			{
				int collision = levelData.mCollisionData[y*mLevelWidth+x];
				int tile = levelData.mTileData[y*mLevelWidth+x];
				
				if (collision == LevelData.PICKUP || collision == LevelData.STORY)
				{
					// A pickup or story cell already recorded for this road becomes empty
					// (collision 0); otherwise it is drawn with tile 15 or 31.
					if (PickupManager.instance().findPickup(mRoadNum, x, y))
					{
						collision = 0;
					}
					else
					{
						if (collision == LevelData.PICKUP)
						{
							tile = 16-1;
						}
						else if (collision == LevelData.STORY)
						{
							tile = 32-1;
						}
					}
				}
				
				mTileMap.set(x, y, tile);
				mCollisionMap.set(x, y, collision);
				
				// Codes index an array of 16, so any collision code outside 0..15 would throw.
				collisionStats[mCollisionMap.get(x,y)] ++;
			}
		}
		
		mCity1x = levelData.mCity1x;
		mCity1y = levelData.mCity1y;
		mCity2x = levelData.mCity2x;
		mCity2y = levelData.mCity2y;
		
		mSprManager = new SpriteManager();
		
		int city1dir = 0;
		int city2dir = 0;
		
		// The start city's neighbours are checked for code 7 (the second city uses 8). A match
		// sets the van's heading away from that cell and paints both tiles as road. For example, a
		// marker at x+1 gives dir 6, which getXoffsetForDir maps to -1, so the van faces left.
		// Later checks overwrite earlier ones.
		if (mCollisionMap.get(mCity1x+1,mCity1y) == 7)
		{
			city1dir = 6;
			mTileMap.set(mCity1x,mCity1y,102);
			mTileMap.set(mCity1x+1,mCity1y,102);
		}
		
		if (mCollisionMap.get(mCity1x-1,mCity1y) == 7)
		{
			city1dir = 2;
			mTileMap.set(mCity1x,mCity1y,102);
			mTileMap.set(mCity1x-1,mCity1y,102);
		}
		
		if (mCollisionMap.get(mCity1x,mCity1y+1) == 7)
		{
			city1dir = 0;
			mTileMap.set(mCity1x,mCity1y+1,2);
			mTileMap.set(mCity1x,mCity1y,2);
		}
		
		if (mCollisionMap.get(mCity1x,mCity1y-1) == 7)
		{
			city1dir = 4;
			mTileMap.set(mCity1x,mCity1y-1,2);
			mTileMap.set(mCity1x,mCity1y,2);
		}
		
		// Same entrance search for the second city, with marker code 8.
		if (mCollisionMap.get(mCity2x+1,mCity2y) == 8)
		{
			city2dir = 6;
			mTileMap.set(mCity2x,mCity2y,102);
			mTileMap.set(mCity2x+1,mCity2y,102);
		}
		
		if (mCollisionMap.get(mCity2x-1,mCity2y) == 8)
		{
			city2dir = 2;
			mTileMap.set(mCity2x,mCity2y,102);
			mTileMap.set(mCity2x-1,mCity2y,102);
		}
		
		if (mCollisionMap.get(mCity2x, mCity2y+1) == 8)
		{
			city2dir = 0;
			mTileMap.set(mCity2x,mCity2y+1,2);
			mTileMap.set(mCity2x,mCity2y,2);
		}
		
		if (mCollisionMap.get(mCity2x, mCity2y-1) == 8)
		{
			city2dir = 4;
			mTileMap.set(mCity2x,mCity2y-1,2);
			mTileMap.set(mCity2x,mCity2y,2);
		}
		

		if (mbFromCity1)
		{
			// The van starts at the centre of the city tile: tile (5,3) gives (264,168).
			mVan = new Van(mCity1x*TILE_SIZE+TILE_SIZE/2, mCity1y*TILE_SIZE+TILE_SIZE/2,city1dir,Cell.van);
		}
		else
		{
			mVan = new Van(mCity2x*TILE_SIZE+TILE_SIZE/2,mCity2y*TILE_SIZE+TILE_SIZE/2,city2dir,Cell.van);
		}
		
		// In the sprite list, the van is ticked and drawn with everything else.
		mSprManager.list.append(mVan);

	}
	
	public void vanOnPickup()
	{
		// Uses the tile under the van's centre point.
		int tileX = (int) (mVan.mX / TILE_SIZE);
		int tileY = (int)(mVan.mY / TILE_SIZE);
		int collision = mCollisionMap.get(tileX, tileY);
		
		// Clearing the code stops the same cell from triggering again, and addPickup makes
		// loadLevel clear it on later visits.
		mCollisionMap.set(tileX,tileY, 0);
		mTileMap.set(tileX, tileY, 13-1);
		
		PickupManager.instance().addPickup(mRoadNum, tileX, tileY, collision);
		
		if (collision == LevelData.PICKUP)
		{
			// A plain pickup gives a random reward: 20 food, 10 mines or 10 health, before
			// pickedUp's overrides.
			switch( M.rand(0,3) )
			{
			case 0: pickedUp(Pickup.PICKUPTYPE_FOOD,20); break;
			case 1: pickedUp(Pickup.PICKUPTYPE_MINES,10); break;
			case 2: pickedUp(Pickup.PICKUPTYPE_HEALTH,10); break;
			}
			SoundManager.instance().playSFX(1, "Vanguard_UImenu", 1, 1.0f);
		}
		else
		{
			// A story cell opens the road's PickupUI instead of granting stats.
			popup(new PickupUI(World.getInstance().mRoads[mRoadNum].mPickup), false);
		}
	}
	
	public void pickedUp(int _type, int _amount)
	{
		// Health below 30 forces a 10-point repair. After that, a full stat turns the reward into
		// food. For example, health 25 with a mines reward becomes health 35 and "PARTLY REPAIRED
		// VAN".
		if (GameManager.instance().mVanHealth < 30)
		{
			_amount = 10;
			_type = Pickup.PICKUPTYPE_HEALTH;
		}
		
		if (_type == Pickup.PICKUPTYPE_HEALTH)
		if (GameManager.instance().mVanHealth >= GameManager.instance().mVanMaxHealth)
			_type = Pickup.PICKUPTYPE_FOOD;
	
		if (_type == Pickup.PICKUPTYPE_MINES)
		if (GameManager.instance().mVanMines >= GameManager.instance().mVanMaxMines)
		{
			_type = Pickup.PICKUPTYPE_FOOD;
		}
		
		switch(_type)
		{
		case Pickup.PICKUPTYPE_HEALTH:
			// Only health is clamped to its maximum; food and mines simply add.
			GameManager.instance().mVanHealth += _amount;
			if (GameManager.instance().mVanHealth >= GameManager.instance().mVanMaxHealth)
			{
				mText = "FULLY REPAIRED VAN";
				GameManager.instance().mVanHealth = GameManager.instance().mVanMaxHealth; 
			}
			else
			{
				mText = "PARTLY REPAIRED VAN";
			}
			break;
		case Pickup.PICKUPTYPE_FOOD:
			GameManager.instance().mVanFood += _amount;
			mText = "PICKED UP FOOD";
			break;
		case Pickup.PICKUPTYPE_MINES:
			GameManager.instance().mVanMines += _amount;
			mText = "PICKED UP MINES";
			break;
		}
		
		mTextTimer = 90;
		SoundManager.instance().playSFX(1, "Vanguard_pickup", 1, 1.0f);
	}
	
	@Override
	public void tick2(int _elapsed)
	{
		if (mbExit)
		{
			mFadeR.tick();
			if (mFadeR.isComplete())
			{
				if (mbVanDead)
				{
					exitTo(new CityUI(null, true));
				}
				else
				{
					// Miles are copied only when the van arrives at a city, not after a death.
					GameManager.instance().mMilesTravelled = mVan.mVanMilesTravelled;
					exitTo(new CityUI(mCityToExitTo,false));
				}
			}
			return;
		}
		
		mSprManager.tick();
		
		// Keeps the van at the centre of a 240x160 view, clamped to the level. For a level 30
		// tiles wide, the largest camera X is 1440 - 240 = 1200.
		mCameraX = mVan.mX - 120;
		mCameraY = mVan.mY - 80;
		
		if (mCameraX < 0)
			mCameraX = 0;
		
		if (mCameraY < 0)
			mCameraY = 0;
		
		if (mCameraX > TILE_SIZE*mLevelWidth-240)
			mCameraX = TILE_SIZE*mLevelWidth-240;
		
		if (mCameraY > TILE_SIZE*mLevelHeight-160)
			mCameraY = TILE_SIZE*mLevelHeight-160;
		
		mSpawnTimer--;
		// If spawnBaddie fails, the timer stays at or below zero, so a spawn is tried again next
		// tick.
		if (mSpawnTimer <= 0 && !DISABLE_BADDIES)
		{
			if (spawnBaddie())
			{
				mSpawnTimer = mSpawnDelay;
			}
		}
		
		if (mTextTimer > 0) mTextTimer--;
	}

	public boolean spawnBaddie()
	{
		// Returns false with 11 or more enemies, which leaves the timer expired.
		if (mSprManager.mNumEnemies > 10)
			return false;
		
		int scanDistance = 3;
		// One branch spawns three tiles ahead of the van, the other three tiles behind it. The
		// point is the van's tile, stepped by the heading and centred: a van at (100,200) heading
		// 2 gives (264,216).
		if (M.rand(0,2) == 0)
		{
			float spawnX = ( (int) (mVan.mX / TILE_SIZE) ) * TILE_SIZE + getXoffsetForDir(mVan.mDir)*TILE_SIZE*scanDistance+TILE_SIZE/2;
			float spawnY = ( (int) (mVan.mY / TILE_SIZE) ) * TILE_SIZE + getYoffsetForDir(mVan.mDir)*TILE_SIZE*scanDistance+TILE_SIZE/2;
			
			int col = getCollisionInfoAt(spawnX,spawnY);
			
			// Spawns only on collision codes 2 or 3; any other code, including -1 outside the map,
			// fails.
			if (col == 2 || col == 3)
			{
				int rand =  M.rand(0,4);
				
				// With probability tied to difficulty (M.rand(0,100) below 40 at difficulty 5), an
				// oncoming car becomes a mine and a same-way car becomes a tank.
				if (( rand == 0 || rand == 2) && M.rand(0,100) < mRoadDifficulty*8 )
				{
					rand++;
				}
					
				switch(rand)
				{
				case 0:
					{
						// Adding 4 of the 8 directions reverses the heading, so the car drives
						// toward the van.
						int dir = (mVan.mDir+4)%8;
						
						// Shifts the car 0.2 tile (9.6 px) toward its own heading plus 90 degrees,
						// which is to its right.
						spawnX += 0.20f * TILE_SIZE * getXoffsetForDir((dir+2)%8);
						spawnY += 0.20f * TILE_SIZE * getYoffsetForDir((dir+2)%8);
							
						AutoCar autoCar = new AutoCar(spawnX,spawnY,dir,Cell.drone_blue);
						mSprManager.list.append(autoCar);
					}
					break;
				case 1:
					{
						Mine mine = new Mine(spawnX, spawnY);
						mSprManager.list.append(mine);
					}
					break;
				case 2:
					{
						int dir = mVan.mDir;
						
						spawnX += 0.20f * TILE_SIZE * getXoffsetForDir((dir+2)%8);
						spawnY += 0.20f * TILE_SIZE * getYoffsetForDir((dir+2)%8);
							
						AutoCar autoCar = new AutoCar(spawnX,spawnY,dir,Cell.drone_blue);
						mSprManager.list.append(autoCar);
					}
					break;
				case 3:
					{
						int dir = (mVan.mDir+4)%8;
						
						Tank tank = new Tank(spawnX,spawnY,dir,Cell.tank);
						mSprManager.list.append(tank);
					}
					break;
				}
				
				return true;
			}
		}
		else
		{
			int dir = (mVan.mDir+4)%8;
			
			float spawnX = ( (int) (mVan.mX / TILE_SIZE) ) * TILE_SIZE + getXoffsetForDir(dir)*TILE_SIZE*scanDistance+TILE_SIZE/2;
			float spawnY = ( (int) (mVan.mY / TILE_SIZE) ) * TILE_SIZE + getYoffsetForDir(dir)*TILE_SIZE*scanDistance+TILE_SIZE/2;
			
			int col = getCollisionInfoAt(spawnX,spawnY);
			
			if (col == 2 || col == 3)
			{
				int rand = M.rand(0,2);
				
				// Behind the van, the same difficulty roll turns a trailing AutoCar into a KCar,
				// both heading the same way as the van.
				if (rand == 1 && M.rand(0,100) < mRoadDifficulty*8)
				{
					rand = 0;
				}
				
				switch(rand)
				{
				case 0:
					{
						KCar kCar = new KCar(spawnX, spawnY, (mVan.mDir), Cell.drone_orange);
						mSprManager.list.append(kCar);
					}
					break;
				case 1:
					{
						spawnX += 0.20f * TILE_SIZE * getXoffsetForDir((mVan.mDir+2)%8);
						spawnY += 0.20f * TILE_SIZE * getYoffsetForDir((mVan.mDir+2)%8);
							
						AutoCar autoCar = new AutoCar(spawnX,spawnY,(mVan.mDir),Cell.drone_blue);
						mSprManager.list.append(autoCar);
					}
					break;
				}
				
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public void draw2()
	{
		GFX.setColor(255,255,255);
		
		// Draws 6x5 tiles, enough to cover 240x160 at any sub-tile offset. A camera X of 100
		// starts at tile 2, shifted -4 px.
		mTileMap.draw((int)(mCameraX / TILE_SIZE), (int)(mCameraY / TILE_SIZE), 6, 5, - (int)(mCameraX % TILE_SIZE), - (int)(mCameraY % TILE_SIZE));
		
		mSprManager.draw(mCameraX,mCameraY);
		
		final int food = GameManager.instance().mVanFood;
		final int health = (int)GameManager.instance().mVanHealth;
		final int mines = GameManager.instance().mVanMines;
		
		setColor(0);
		int hudY = GFX.screenHeight()-16;
		GFX.drawRect(0, hudY, GFX.screenWidth(), 16);
		
		setColor(1);
		Text.draw("FOOD", 6, hudY+2);
		Text.draw("ARMOR", GFX.screenWidth()/2-60/4, hudY+2);
		
		Text.draw("MINES", GFX.screenWidth()-36, hudY+2);
		
		Text.draw(Convert.intToString(food), 6, hudY+9);
		Text.drawCentered(Convert.intToString(health), GFX.screenWidth()/2, hudY+9);
		
		
		final String minesString = Convert.intToString(mines);
		// Right-aligns the mines count at 6 px per character: "12" is drawn at width-18.
		int len = minesString.length()*6;
		Text.draw(minesString, GFX.screenWidth()-6-len, hudY+9);
		
		String s;
		
		if (mTextTimer > 0)
		{
			s = mText;
		}
		else
		{
			// Road numbers are shown 1-based.
			s = new Stringer("HIGHWAY ").add(mRoadNum+1).toString();
		}
		
		Text.drawCentered(s, GFX.screenWidth()/2, GFX.screenHeight()-23);
		
		if (mbExit)
		{
			// The fade is drawn over the HUD, and the failure text is drawn above the fade.
			mFadeR.draw();
			if (mbVanDead)
			{
				GFX.setColor(255,255,255);
				Text.drawCentered("YOUR MISSION HAS FAILED.", GFX.screenWidth()/2, GFX.screenHeight()/2-10);
				Text.drawCentered("RETURNING TO LAST TOWN.", GFX.screenWidth()/2, GFX.screenHeight()/2+10);
			}
		}
		
	}
	
	public int getCollisionInfoAt(float _x, float _y)
	{
		// Outside the level returns -1, which isSolid treats as solid, so the map edges block
		// movement.
		if (_x < 0 || _y < 0 || _x >= mLevelWidth*TILE_SIZE || _y >= mLevelHeight*TILE_SIZE) return -1;
		
		int collisionNum = mCollisionMap.get( (int)(_x/TILE_SIZE), (int)(_y/TILE_SIZE) );
		return collisionNum;
	}
	
	/**
	 * Directions run clockwise in eighths from 0 (up): 2 is right, 4 down and 6 left. Any other
	 * value gives 0.
	 */
	public static float getXoffsetForDir(int _dir)
	{
		switch(_dir)
		{
		case 0: return 0; 
		case 4: return 0; 
		case 1: return 1; 
		case 2: return 1; 
		case 3: return 1;
		case 5: return -1;
		case 6: return -1;
		case 7: return -1;
		}
		
		return 0;
	}
	
	public static float getYoffsetForDir(int _dir)
	{
		switch(_dir)
		{
		case 0: return -1;
		case 1: return -1; 
		case 7: return -1;
		case 2: return 0;
		case 6: return 0;
		case 3: return 1;
		case 4: return 1;
		case 5: return 1;
		}
		
		return 0;
	}
	
	public int getTileInfoAt(float _x, float _y)
	{
		if (_x < 0 || _y < 0 || _x >= mLevelWidth*TILE_SIZE || _y >= mLevelHeight*TILE_SIZE) return -1;
		
		int tileNum = mTileMap.get( (int)(_x/TILE_SIZE), (int)(_y/TILE_SIZE) );
		return tileNum;
	}
	
	public int collideInfoScanAhead(float _x, float _y, int _dir, int _tiles)
	{
		// Steps a whole number of tiles along the direction, and diagonals step both axes. A
		// direction outside 0..7 samples the point itself.
		if (_dir == 0) _y += -TILE_SIZE*_tiles;
		if (_dir == 1) {_x += TILE_SIZE*_tiles; _y += -TILE_SIZE*_tiles;}
		if (_dir == 2) _x += TILE_SIZE*_tiles;
		if (_dir == 3) {_x += TILE_SIZE*_tiles; _y += TILE_SIZE*_tiles;}
		if (_dir == 4) _y += TILE_SIZE*_tiles;
		if (_dir == 5) {_x += -TILE_SIZE*_tiles; _y += TILE_SIZE*_tiles;}
		if (_dir == 6) _x += -TILE_SIZE*_tiles;
		if (_dir == 7) {_x += -TILE_SIZE*_tiles; _y += -TILE_SIZE*_tiles;}		
		
		return getCollisionInfoAt(_x,_y);
	}
	
	public boolean collideMap(float _x, float _y)
	{
		int collisionNum = getCollisionInfoAt(_x,_y);
		return isSolid(collisionNum);		
	}
	
	public boolean isSolid(int _collisionNum)
	{
		// Codes -1, 1 and 4 block; every other code is passable.
		switch(_collisionNum)
		{
		case -1: return true;
		case 1: return true;
		case 4: return true;
		}
		return false;		
	}
	
}
