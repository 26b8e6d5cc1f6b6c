/*
 * Shows a menu for one road, leaving from one of its two cities and offering to travel to either
 * city or to collect the road's pickup. The constructor builds the menu from the road found in
 * World by map number. Choosing a city only records the destination scene, and tick2 then closes
 * the menu, saves the game and leaves for it. Choosing the pickup opens a popup instead and keeps
 * this scene open.
 */
package game.flow;

import cross.GFX;
import cross.Stringer;

import engine.Align;
import engine.Scene;
import engine.gui.Gui;
import engine.gui.GuiEventListener;
import engine.gui.GuiItem;
import engine.gui.Menu;
import engine.gui.MenuItem;

import game.Cell;
import game.GameScene;
import game.Palettes;
import game.play.GameManager;

public class PlayStub extends GameScene implements GuiEventListener
{
	private 		Road				mRoad;
	
	private		Gui					mGui;
	
	private		Menu				mMenu;
	private		MenuItem			mCity1Item;
	private		MenuItem			mCity2Item;
	private		Pickup				mPickup;
	private		MenuItem			mPickupItem;
	
	private		Scene				mExitTo;
	
	private final int				mMapNumber;
	private final boolean			mbFromCity1;

	public PlayStub(int _mapNumber, boolean _bFromCity1)
	{
		mMapNumber = _mapNumber;
		mbFromCity1 = _bFromCity1;
		
		// The map number indexes straight into the world's road array, so it must be a valid index
		// into it.
		mRoad = World.getInstance().mRoads[_mapNumber];
		
		mGui = new Gui();
		
		mMenu = new Menu(GFX.screenWidth() / 2, GFX.screenHeight() / 2, Align.CENTER | Align.MIDDLE, 20, 2, false);
		mMenu.font(Cell.font1x, 6, 6);
		mMenu.border(30, 6, 6, 0, 0);
		mMenu.setSelectionColor(Palettes.vanguard[6]);
		mMenu.setTextColor(Palettes.vanguard[1]);
		
		Stringer	fromStr = new Stringer("From:");
		
		// The title names the city the player set out from, but both cities are listed below as
		// destinations, so the player can also turn back.
		if (_bFromCity1)
			fromStr.add(mRoad.mCity1.mName.toUpperCase());
		else
			fromStr.add(mRoad.mCity2.mName.toUpperCase());
		
		mMenu.setTitle(fromStr.toString());
		
		mCity1Item = mMenu.addItem(new Stringer("TO:").add(mRoad.mCity1.mName.toUpperCase()).toString());
		mCity2Item = mMenu.addItem(new Stringer("TO:").add(mRoad.mCity2.mName.toUpperCase()).toString());
		
		mPickup = mRoad.mPickup;
		
		// The pickup entry exists only when the road carries a pickup; otherwise mPickupItem stays
		// null.
		if (mPickup != null)
		{
			mPickupItem = mMenu.addItem(new Stringer("PICK UP:").add(mPickup.mName).toString());
		}
		else
			mPickupItem = null;
		
		mGui.add(mMenu);
		mGui.setGuiEventListener(this);
	}

	public void guiItemSelected(GuiItem _item)
	{
		// A city choice only stores the next scene; the switch happens on the next tick2, after
		// the menu has finished handling the selection.
		if (_item == mCity1Item)
			mExitTo = new CityUI(mRoad.mCity1, false);
		else if (_item == mCity2Item)
			mExitTo = new CityUI(mRoad.mCity2, false);
		else if (_item == mPickupItem)
		{
			// The pickup opens as a popup over this scene and leaves mExitTo unset, so the road
			// menu stays after the popup closes.
			popup(new PickupUI(mPickup), false);
			return;
		}
	}
	
	@Override
	public void onEnter()
	{
		super.onEnter();
		mGui.onEnter();
	}

	@Override
	public void onExit()
	{
		// The GUI is destroyed before the base scene's exit runs.
		mGui.destroy();
		super.onExit();
	}

	@Override
	public void draw2()
	{
		mGui.draw();
	}

	@Override
	public void tick2(int _elapsed)
	{
		mGui.tick(_elapsed);
		
		// Once a destination is set, the menu closes and the game is saved before the scene
		// switches.
		if (mExitTo != null)
		{
			mMenu.closeAll();
			
			GameManager.instance().saveGame();
			
			exitTo(mExitTo);
		}
	}
}
