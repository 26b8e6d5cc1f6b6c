/*
 * Shows a status scene over the road map: a strip at the bottom with the target city and the van's
 * odometer, plus a blinking square marking the current road. tick advances the blink timer and
 * exits the scene once mbContinue is set, either by DPad button 3 or by a touch ending.
 */
package game.play;

import cross.GFX;
import cross.Stringer;

import engine.Scene;
import engine.Text;

import game.Cell;
import game.Palette;
import game.Palettes;
import game.flow.City;
import game.flow.World;

import input.DPad;

public class Status extends Scene
{

	/**
	 * Indexed by Drive.instance.mRoadNum together with mYcoords, so both arrays need 13 entries
	 * and the road number must stay in 0..12.
	 */
	public int[] mXcoords = new int[]{ 17 * 8, 8 * 8, 6 * 8, 17 * 8,
									 22 * 8, 13 * 8, 10 * 8, 15 * 8, 21 * 8,
									  6 * 8, 12 * 8, 3 * 8, 18 * 8 };
	public int[] mYcoords;
	public int cursorTimer;
	public static final int TIMER_LENGTH = 40;
	public Status()
	{
		mYcoords = new int[13];
		mYcoords[0] = 94;
		mYcoords[1] = 16 - 2;
		mYcoords[2] = 38;
		mYcoords[3] = 22;
		mYcoords[4] = 38;
		mYcoords[5] = 30;
		mYcoords[6] = 30 + 16;
		mYcoords[7] = 30 + 32;
		mYcoords[8] = 70;
		mYcoords[9] = 78;
		mYcoords[10] = 78;
		mYcoords[11] = 22;
		mYcoords[12] = 86;
	}
	
	public void onEnter()
	{}
	
	public void tick(int _elapsed)
	{
		// Counts 0..39 and wraps, giving a 40-tick blink cycle.
		cursorTimer ++;
		if( cursorTimer >= TIMER_LENGTH )
			cursorTimer = 0;
		
		DPad.instance.tick(_elapsed);
		// buttonOnce only raises the flag, and the exit happens below, so keys and touches share
		// one path.
		if( DPad.instance.buttonOnce(3) )
			mbContinue = true;
		
		if( mbContinue )
		{
			mbContinue = false;
			exit();
		}
	}
	
	public void draw()
	{
		//draw background
		GFX.setColor(255, 255, 255);
		GFX.drawCell(Cell.road_map, 0, 0, 0);
		
		//draw destination and odometer
		int y = GFX.screenHeight() - 42;
		Palette.setColorWhite();
		Palette.setColor( 5, Palettes.vanguard );
		GFX.drawRect( 0, y, GFX.screenWidth(), 42 );
		Palette.setColor( 1, Palettes.vanguard );
		String cityName;
		// A negative index means no target city, so "UNKNOWN" is shown and mCities is never
		// indexed with it.
		int cityNum = GameManager.instance().mTargetCityIndex;
		if( cityNum < 0 )
			cityName = "UNKNOWN";
		else
		{
			City city = World.getInstance().mCities[cityNum];
			cityName = city.mName;
		}
		Text.draw( new Stringer("DESTINATION: ").add(cityName).toString(), 18, y + 0 + 12 );
		
		
		Text.draw( new Stringer("ODOMETER: ").add( Drive.instance.mVan.mVanMilesTravelled ).toString(), 18, y + 12 + 12  );
		
		//draw van on current road
		int mapNum = Drive.instance.mRoadNum;
		int cursorX = mXcoords[mapNum];
		int cursorY = mYcoords[mapNum];
		    // Visible while the timer is below 20 (half of 40), hidden for the other 20 ticks.
		    if( cursorTimer < ((int)(TIMER_LENGTH * 0.5f)) )
		    GFX.drawRect(cursorX, cursorY + 1, 7, 7);
	}

	public boolean touchBegan(int _touchId, int _x, int _y, int _z)
	{
		return true;
	}

	public boolean touchMoved(int _touchId, int _x, int _y, int _z)
	{
		return true;
	}
	public boolean touchEnded(int _touchId)
	{
		// Any finished touch continues, wherever it lands.
		mbContinue = true;
		return true;
	}
	
	private boolean mbContinue;
}
