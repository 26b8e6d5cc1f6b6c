/*
 * Builds the game map once as a lazily created shared instance: one object per city, a fixed array
 * of roads linking them, and an array whose positions serve as city indices. Field initializers
 * run in textual order before the constructor body, so the city fields must stay above mRoads and
 * mCities, which read them; moved below, those arrays would hold nulls.
 */
package game.flow;

import game.flow.cities.Athens;
import game.flow.cities.Bethany;
import game.flow.cities.Bethel;
import game.flow.cities.Beulah;
import game.flow.cities.Gilead;
import game.flow.cities.Hebron;
import game.flow.cities.Jericho;
import game.flow.cities.Lebanon;
import game.flow.cities.MountMoriah;
import game.flow.cities.Rome;
import game.flow.cities.Zion;
import game.flow.pickups.OldComputerPickup;

public class World {
	private static World sInstance;
	public int mStartCityIndex;
	public static World getInstance() {
		if(sInstance == null) {
			sInstance = new World();
		}
		return sInstance;
	}
	
	public World() {
		// Index 10 in mCities is mJericho, so that city is the start city and also the fallback
		// result of getIndex.
		mStartCityIndex = 10;
	}
	public City mZion = new Zion();
	public City mBethel = new Bethel();
	public City mRome = new Rome();
	public City mMountMoriah = new MountMoriah();
	public City mAthens = new Athens();
	public City mLebanon = new Lebanon();
	public City mHebron = new Hebron();
	public City mBeulah = new Beulah();
	public City mGilead = new Gilead();
	public City mBethany = new Bethany();
	public City mJericho = new Jericho();
	
	/**
	 * Compass directions numbered clockwise from 0; Bethel uses WEST as a slot index into its road
	 * array.
	 */
	public final int NORTH=0, NORTHEAST=1, EAST=2, SOUTHEAST=3, SOUTH=4, SOUTHWEST=5, WEST=6, NORTHWEST=7;	
	public Road[] mRoads = new Road[]{
		new Road(     0	, 6,  mJericho ,2, mBethany ,1).setPickup(new OldComputerPickup()),
		new Road(     1	, 2,  mBethel  ,7, mAthens  ,8),
		new Road(     2	, 4,  mBethel  ,0, mRome  ,7),
		new Road(     3	, 0,  mAthens  ,2, mBeulah  ,5),
		new Road(     4	, 3,  mBeulah  ,0, mGilead ,5),
		new Road(     5	, 3,  mAthens  ,7, mLebanon ,6),
		new Road(     6	, 5,  mLebanon ,1, mRome  ,6),
		new Road(     7	, 3,  mLebanon  ,6, mHebron ,4),
		new Road(   8	, 5, mGilead  ,2, mHebron  ,4),
		new Road(   9     ,0,  mMountMoriah     ,6, mRome   ,3),
		new Road(    10   ,2,  mRome  ,7, mBethany  ,2),
		new Road(    11  , 2,  mZion  ,6, mBethel   ,9),
		new Road(    12 , 4, mHebron ,0, mJericho  ,1),
	};
	
	public City[] mCities = new City[]{
			mZion, mBethel, mRome, mMountMoriah, mAthens, mLebanon, mHebron, mBeulah, mGilead, mBethany, mJericho
	};
	/**
	 * Compares by identity, not equals; a city not in mCities, or null, yields mStartCityIndex.
	 * The bound 11 must match the length of mCities.
	 */
	public int getIndex(City _city) {
		for(int i=0;i<11;i++) {
			if(mCities[i] == _city) {
				return i;
			}
		}
		return mStartCityIndex;
	}
}
