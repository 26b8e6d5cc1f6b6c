/*
 * Keeps the van's stats, city indices and story state in a singleton created on first use.
 * saveGame writes them, with the story flags and the recorded pickups, to the "savegame"
 * dictionary, and loadGame reads them back. initNewGame resets all of them and also replaces the
 * StoryState instance and the pickup records.
 */
package game.play;

import cross.Dict;
import cross.IO;
import cross.Vector;

import game.flow.StoryState;
import game.flow.World;

public class GameManager
{
	/**
	 * Reach it through instance(), which also runs initGameManager on first use.
	 */
	public static GameManager instanceDONTUSEDIRECTLY;
	
	public float mVanMaxHealth;
	public float mVanHealth;
	public int mVanFood;
	public int mVanMaxMines;
	public int mVanMines;
	public int mMilesTravelled;
	public boolean mbArmorUpgraded;
	
	public int mCurrentCityIndex;
	public int mTargetCityIndex;
	
	public StoryState mStoryState;
	
	Dict mSaveGame;
	
	public static GameManager instance()
	{
		if (instanceDONTUSEDIRECTLY == null)
		{
			instanceDONTUSEDIRECTLY = new GameManager();
			instanceDONTUSEDIRECTLY.initGameManager();
		}
		
		return instanceDONTUSEDIRECTLY;
	}
	
	public void initGameManager()
	{
		initNewGame();
		
		// The same Dict is reused by each saveGame call, so its keys are overwritten rather than
		// added.
		mSaveGame = new Dict();
	}
	
	public void initNewGame()
	{
		mVanMaxHealth = 100;
		mVanHealth = mVanMaxHealth;
		mVanMaxMines = 99;
		mVanMines = 10;
		mVanFood = 0;
		mMilesTravelled = 0;
		mbArmorUpgraded = false;
			
		mCurrentCityIndex = World.getInstance().mStartCityIndex;
		mTargetCityIndex = World.getInstance().mStartCityIndex;
		
		// Assigns one new StoryState to both the shared static and this field.
		mStoryState = StoryState.instanceDONTUSEDIRECTLY = new StoryState();
		PickupManager.instance().initPickupManager();
	}
	
	public void saveGame()
	{
		mSaveGame.put("storystate", StoryState.instance().flags);
		mSaveGame.put("pickups", PickupManager.instance().mList);
		
		mSaveGame.put("maxhealth", mVanMaxHealth);
		mSaveGame.put("health", mVanHealth);
		mSaveGame.put("mines", mVanMines);
		mSaveGame.put("maxmines", mVanMaxMines);
		mSaveGame.put("food", mVanFood);
		mSaveGame.put("currentcity", mCurrentCityIndex);
		mSaveGame.put("targetcity", mTargetCityIndex);
		mSaveGame.put("milestravelled", mMilesTravelled);
		mSaveGame.put("armorupgraded", mbArmorUpgraded);
		
		IO.saveDict("savegame", mSaveGame);
	}
	
	public boolean saveGameExists()
	{
		return IO.fileExists("savegame");
	}
	
	public void loadGame()
	{
		// Replaces the stored dictionary, the story flags array and the pickup list with the
		// loaded objects.
		mSaveGame = IO.loadDict("savegame");
		StoryState.instance().flags = (boolean[]) mSaveGame.get("storystate");
		PickupManager.instance().mList = (Vector) mSaveGame.get("pickups");
		
		// Each cast must match the boxed type saveGame stored under that key: Float for the float
		// fields, Integer and Boolean for the rest.
		mVanMaxHealth = (Float)mSaveGame.get("maxhealth");
		mVanHealth = (Float)mSaveGame.get("health");
		mVanMines = (Integer)mSaveGame.get("mines");
		mVanMaxMines = (Integer)mSaveGame.get("maxmines");
		mVanFood = (Integer)mSaveGame.get("food");
		
		mCurrentCityIndex = (Integer)mSaveGame.get("currentcity");
		mMilesTravelled = (Integer)mSaveGame.get("milestravelled");
		mTargetCityIndex = (Integer)mSaveGame.get("targetcity");
		mbArmorUpgraded = (Boolean)mSaveGame.get("armorupgraded");
		
	}
}
