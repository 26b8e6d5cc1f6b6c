/*
 * A repair shop where the player trades food for van repairs or drop mines. Each trade first
 * checks the limits stored in GameManager, then changes health, mines and food there and rewrites
 * the menu title that shows those values. Leaving closes the menu, and tick exits the scene once
 * it sees the menu is inactive. A shopkeeper dialog line runs beside the menu and gets its own
 * enter, tick and draw calls.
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
import game.Palettes;
import game.flow.events.DialogLine;
import game.play.GameManager;

public class RepairsUI extends Scene implements GuiEventListener
{
	private		Menu				mMenu;
	private		Gui					mGui;
	
	private final City				mCity;
	
	private final CityMenu			mCityMenu;
	
	private		Event				mEvent;
	
	private		MenuItem			mRepairVanMenuItem;
	private		MenuItem			mBuyMineMenuItem;
	
	public RepairsUI(City _city, CityMenu _cityMenu)
	{
		mCity = _city;
		mCityMenu = _cityMenu;
		
		mGui = new Gui(false);
		// The menu is centred horizontally near the top of the screen, at y 16.
		mMenu = new Menu(GFX.screenWidth() / 2, 16.0f, Align.CENTER, 33, 3, true);
		mMenu.font(Cell.font1x, 6, 6);
		mMenu.border(30, 6, 6, 0, 0);
		mMenu.setSelectionColor(Palettes.vanguard[6]);
		mMenu.setTextColor(Palettes.vanguard[1]);
		
		updateTitle();
		
		mRepairVanMenuItem = mMenu.addItem("Repair Van".toUpperCase());
		mBuyMineMenuItem = mMenu.addItem("Trade for Drop Mine".toUpperCase());
		// The leave item is not kept in a field; it reaches the final else branch of
		// guiItemSelected.
		mMenu.addItem("Leave Shop".toUpperCase());
		
		mEvent = new DialogLine(
				0,
				"I can repair your vehicle.".toUpperCase(),
				"I'll trade you a can of food for".toUpperCase(),
				"an hour's work or for a drop mine.".toUpperCase());
		
		mGui.add(mMenu);
		mGui.setGuiEventListener(this);
	}
	
	public void guiItemSelected(GuiItem _item)
	{
		// A repair needs the van below full health and at least one can of food. It adds 10 and
		// caps the result at the maximum. For example, with a maximum of 100 and health 95, health
		// becomes 105, is capped to 100, and one food is still spent.
		if (_item == mRepairVanMenuItem)
		{
			float maxHealth = GameManager.instance().mVanMaxHealth;
			
			if (GameManager.instance().mVanHealth < maxHealth && GameManager.instance().mVanFood > 0)
			{
				GameManager.instance().mVanHealth += 10;
				
				if (GameManager.instance().mVanHealth > maxHealth)
					GameManager.instance().mVanHealth = maxHealth;
				
				--GameManager.instance().mVanFood;
				
				updateTitle();
			}
		}
		else if (_item == mBuyMineMenuItem)
		{
			int maxMines = GameManager.instance().mVanMaxMines;
			
			// A mine needs the van below its mine limit and at least one can of food, and it costs
			// exactly one can.
			if (GameManager.instance().mVanMines < maxMines && GameManager.instance().mVanFood > 0)
			{
				++GameManager.instance().mVanMines;
				--GameManager.instance().mVanFood;
				
				updateTitle();
			}
		}
		else
		{
			// Every other item, here only Leave Shop, closes the menu, and tick then sees that it
			// is inactive and exits.
			mMenu.closeAll();
		}
	}
	
	public void updateTitle()
	{
		Stringer	s = new Stringer("ARMOR:");
		// Health is cast to int for display, so a fractional value such as 57.8 shows as 57.
		s.add((int)GameManager.instance().mVanHealth);
		s.add("  FOOD:");
		s.add(GameManager.instance().mVanFood);
		s.add("  MINES:");
		s.add(GameManager.instance().mVanMines);
				
		mMenu.setTitle(s.toString());
	}
	
	@Override
	public void onEnter()
	{
		super.onEnter();
		mGui.onEnter();
		mEvent.onEnter();
	}
	
	@Override
	public void onExit()
	{
		super.onExit();
		mGui.destroy();
	}
	
	@Override
	public void tick(int _elapsed)
	{
		super.tick(_elapsed);
		
		mGui.tick(_elapsed);
		
		// Exiting depends on the menu's active state, not on a stored choice.
		if (!mMenu.isActive)
			exit();
		
		if (mEvent != null)
			mEvent.tick(_elapsed);
	}
	
	@Override
	public void draw()
	{
		GFX.setColor(255, 255, 255);
		super.draw();
		mGui.draw();
		
		if (mEvent != null)
			mEvent.draw();
	}
	
	@Override
	public boolean touchBegan(int _touchId, int _x, int _y, int _z)
	{
		// Touches go to the GUI first and reach the base scene only when the GUI does not handle
		// them.
		if (mGui.touchBegan(_touchId, _x, _y, _z)) return true;
		return super.touchBegan(_touchId, _x, _y, _z);
	}
	
	@Override
	public boolean touchMoved(int _touchId, int _x, int _y, int _z)
	{
		if (mGui.touchMoved(_touchId, _x, _y, _z)) return true;
		return super.touchMoved(_touchId, _x, _y, _z);
	}
	
	@Override
	public boolean touchEnded(int _touchId)
	{
		if (mGui.touchEnded(_touchId)) return true;
		return super.touchEnded(_touchId);
	}
}
