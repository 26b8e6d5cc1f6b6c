/*
 * A scene that allows only landscape orientation on entry and draws "Playing Level N" centred in
 * white each frame; tick2 does nothing.
 */
package game.play;

import cross.GFX;
import cross.Stringer;

import engine.Orientation;
import engine.Text;

import game.GameScene;

public class Play extends GameScene
{
	private int mLevelNum;
	
	static final int SCREEN_WIDTH_TILES = 6;
	static final int SCREEN_HEIGHT_TILES = 5;
	/**
	 * 6 × 40 = 240 by 5 × 32 = 160 pixels.
	 */
	static final int SCREEN_WIDTH = SCREEN_WIDTH_TILES * 40;
	static final int SCREEN_HEIGHT = SCREEN_HEIGHT_TILES * 32;
	
	public Play(int _levelNum) 
	{
		mLevelNum = _levelNum;
	}
	
	@Override
	public void onEnter()
	{
		// Orientation is restricted before the base onEnter runs.
		GFX.setAllowedOrientations(Orientation.LANDSCAPE);
		super.onEnter();
	}
	
	@Override
	public void tick2(int _elapsed)
	{
		
	}
	
	@Override
	public void draw2()
	{
		GFX.setColor(255, 255, 255);
		
		String s = new Stringer("Playing Level ").add(mLevelNum).toString();
		Text.drawCentered(s, GFX.screenWidth()/2, GFX.screenHeight()/2);
	}
}
