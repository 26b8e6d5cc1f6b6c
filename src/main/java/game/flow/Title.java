/*
 * Title screen scene that shows the game name and a menu with NEW GAME, plus LOAD GAME only when a
 * save exists. Menu selections arrive through guiItemSelected, which only sets flags. tick reads
 * those flags and switches to a CityUI scene, either a new game at World's start city or a loaded
 * one.
 */
package game.flow;

import cross.GFX;
import cross.WaveMusic;

import engine.Align;
import engine.Scene;
import engine.Text;
import engine.gui.Gui;
import engine.gui.GuiEventListener;
import engine.gui.GuiItem;
import engine.gui.Menu;
import engine.gui.MenuItem;

import game.Cell;
import game.Palette;
import game.Palettes;
import game.play.GameManager;

public class Title extends Scene implements GuiEventListener {
	private Gui mGui;
	private Menu mMenu;
	private MenuItem mNewGameItem;
	private MenuItem mLoadGameItem;
	
	private boolean mbStartNewGame = false;
	private boolean mbLoadGame = false;
	
	@Override
	public void onEnter () {
		super.onEnter();
		
		WaveMusic.preload("Vanguard_menuloop");
		WaveMusic.preload("Vanguard_gameloop");
		WaveMusic.preload("Vanguard_townLoop");
		
		mGui = new Gui(false);
		mMenu = new Menu(GFX.screenWidth() / 2, 96.0f, Align.CENTER, 14, 2, false);
		mMenu.font(Cell.font1x, 6, 6);
		mMenu.border(31, 6, 6, 0, 0);
		mMenu.setSelectionColor(Palettes.vanguard[4]);
		mMenu.setTextColor(Palettes.vanguard[1]);
		
		mNewGameItem = mMenu.addItem("NEW GAME");
		// When no save exists, mLoadGameItem stays null, so the second comparison in
		// guiItemSelected matches no selected item.
		if (GameManager.instance().saveGameExists())
			mLoadGameItem = mMenu.addItem("LOAD GAME");
		else
			mLoadGameItem = null;
		
		mGui.add(mMenu);
		mGui.setGuiEventListener(this);
		mGui.onEnter();
	}
	
	@Override
	public void guiItemSelected(GuiItem _item) {
		if (_item == mNewGameItem)
			mbStartNewGame = true;
		else if (_item == mLoadGameItem)
			mbLoadGame = true;
	}
	
	@Override
	public void tick (int _elapsed) {
		super.tick(_elapsed);
		
		mGui.tick(_elapsed);
		
		// Scene changes happen here rather than in the listener, so they occur during a tick. A
		// new game runs initNewGame before the CityUI is built for mCities[mStartCityIndex]. A
		// load passes a null city with true.
		if (mbStartNewGame) {
			GameManager.instance().initNewGame();
			CityUI scene = new CityUI(World.getInstance().mCities[World.getInstance().mStartCityIndex], false);
			engine.GameManager.game.setCurrentGame(scene);
			exitTo(scene);
		} else if (mbLoadGame) {
			CityUI scene = new CityUI(null, true);
			engine.GameManager.game.setCurrentGame(scene);
			exitTo(scene);
		}
	}
	
	@Override
	public void draw () {
		Palette.setColor(0, Palettes.vanguard);
		GFX.drawRect(0.0f, 0.0f, GFX.screenWidth(), GFX.screenHeight());
		Palette.setColor(1, Palettes.vanguard);
		Text.font(Cell.font1x);
		// Palette color 1 draws the title 12 pixels above the screen center, over the color 0
		// background filled just above.
		Text.drawCentered("VANGUARD", GFX.screenWidth() / 2, GFX.screenHeight() / 2 - 12);
		
		mGui.draw();
	}
	
	@Override
	public boolean touchBegan (int _touchId, int _x, int _y, int _z) {
		// Touches go to the Gui first, and the Scene's handler sees them only when the Gui does
		// not consume them.
		if (mGui.touchBegan(_touchId, _x, _y, _z))
			return true;
		return super.touchBegan(_touchId, _x, _y, _z);
	}

	@Override
	public boolean touchMoved (int _touchId, int _x, int _y, int _z) {
		if (mGui.touchMoved(_touchId, _x, _y, _z))
			return true;
		return super.touchMoved(_touchId, _x, _y, _z);
	}

	@Override
	public boolean touchEnded (int _touchId) {
		if (mGui.touchEnded(_touchId))
			return true;
		return super.touchEnded(_touchId);
	}
}
