/*
 * Lists the roads out of the city by direction and, when one is chosen, builds the driving scene
 * for it. It then closes the menu and fades out both screen and music over 16 ticks. When the fade
 * ends it marks the town as exited, switches music and exits. CityMenu reads mExitTo afterwards,
 * and a null value means the menu was closed without a choice.
 */
package game.flow;

import cross.GFX;
import cross.Stringer;
import cross.WaveMusic;

import engine.Align;
import engine.Scene;
import engine.gui.Gui;
import engine.gui.GuiEventListener;
import engine.gui.GuiItem;
import engine.gui.Menu;
import engine.gui.MenuItem;

import game.Cell;
import game.Debug;
import game.Palettes;
import game.play.Drive;

public class ExitTownUI extends Scene implements GuiEventListener {
    private Menu mMenu;
    private Gui mGui;

    private final City mCity;

    /* Need to be in sync with getRoads()[] from City. */
    private String[] mDirectionNames = {
        "NORTH", "NORTHEAST", 
        "EAST", "SOUTHEAST", 
        "SOUTH", "SOUTHWEST", 
        "WEST", "NORTHWEST"
    };

    /**
     * Set by a menu selection and turned into mExitTo on the next tick.
     */
    private Road mExitRoad = null;
    public Scene mExitTo;
    
    /**
     * -1 while idle; set to 16 once a road is chosen and counted down by tick.
     */
    private int mFadeCounter = -1;

    private final CityMenu mCityMenu;

    public ExitTownUI(City _city, CityMenu _cityMenu) {
        mCity = _city;
        mCityMenu = _cityMenu;

        mGui = new Gui(false);
        mMenu = new Menu(GFX.screenWidth() / 2, 16, Align.CENTER, 33, 3, true);
        mMenu.font(Cell.font1x, 6, 6);
        mMenu.border(30, 6, 6, 0, 0);
        mMenu.setSelectionColor(Palettes.vanguard[6]);
        mMenu.setTextColor(Palettes.vanguard[1]);
        mMenu.setTitle("WHICH WAY?");
        for (int i = 0; i < 8; i++) {
            if (mCity.getRoads()[i] != null) {
                String otherCity;
                // A road joins two cities, so the label names whichever end is not this city.
                if (mCity.getRoads()[i].mCity1 == mCity) {
                    otherCity = mCity.getRoads()[i].mCity2.mName.toUpperCase();
                } else {
                    otherCity = mCity.getRoads()[i].mCity1.mName.toUpperCase();
                }
                String message = new Stringer(mDirectionNames[i]).add(" TO ").add(otherCity).toString();
                MenuItem mi = mMenu.addItem(message);
                // The tag is the bare direction name, which guiItemSelected maps back to a road
                // slot index.
                mi.setTag(mDirectionNames[i]);
            }
        }
        mGui.add(mMenu);
        mGui.setGuiEventListener(this);
    }

    @Override public void guiItemSelected(GuiItem _item) {
        if (_item != mMenu) {
            String direction = _item.getTag();
            System.out.println(direction);

            // Finds the slot whose direction name matches the tag and takes that road.
            for (int i = 0; i < 8; i++) {
                if (direction.equals(mDirectionNames[i])) {
                    mExitRoad = mCity.getRoads()[i];
                }
            }
        }
    }

    @Override public void onEnter() {
        super.onEnter();
        mGui.onEnter();
        
        mFadeCounter = -1;
    }

    @Override public void onExit() {
        super.onExit();
        mGui.destroy();
    }

    @Override public void tick(int _elapsed) {
        super.tick(_elapsed);
        
        // Volume is counter/16 after each decrement: 16 becomes 15 (15/16) and so on down to 1
        // (1/16). The tick after that ends the fade, so it lasts 16 ticks.
        if (mFadeCounter > 1) {
            mFadeCounter--;
            WaveMusic.setMusicVolume(mFadeCounter / 16.0f);
            return;
        } else if (mFadeCounter == 1) {
            mFadeCounter--;
            // Makes CityMenu draw plain black under this popup once the fade completes.
            mCityMenu.mbTownExited = true;
            WaveMusic.stopMusic();
            WaveMusic.setMusicVolume(1.0f);
            WaveMusic.playMusic(null, "Vanguard_gameloop");
            exit();
            return;
        }

        mGui.tick(_elapsed);

        // Menu closed without a road chosen.
        if (!mMenu.isActive && mExitTo == null) {
            exit();
        }

        if (mExitRoad != null) {
            // The drive scene is told whether the trip starts from the road's first city.
            boolean bFromCity1 = mExitRoad.mCity1 == mCity;
            if (Debug.mbUsePlayStub) {
            	mExitTo = new PlayStub(mExitRoad.mMapNumber, bFromCity1);
            } else {
            	mExitTo = new Drive(mExitRoad.mMapNumber, bFromCity1);
            }

            // After this, tick returns early in the fade branch, so this block does not run again
            // before exit.
            mMenu.closeAll();
            mFadeCounter = 16;
        }
    }

    @Override public void draw() {
        super.draw();
        mGui.draw();
        
        if (mFadeCounter >= 1) {
            // Alpha is 255 minus counter times 4: 16 gives 191 and 1 gives 251, so the screen
            // darkens as the counter falls.
            GFX.setColor(0, 0, 0, 255 - mFadeCounter * 4);
            GFX.drawRect(0, 0, GFX.screenWidth(), GFX.screenHeight());
        }
    }

    @Override public boolean touchBegan(int _touchId, int _x, int _y, int _z) {
        if (mGui.touchBegan(_touchId, _x, _y, _z)) {
            return true;
        }

        return super.touchBegan(_touchId, _x, _y, _z);
    }

    @Override public boolean touchMoved(int _touchId, int _x, int _y, int _z) {
        if (mGui.touchMoved(_touchId, _x, _y, _z)) {
            return true;
        }

        return super.touchMoved(_touchId, _x, _y, _z);
    }

    @Override public boolean touchEnded(int _touchId) {
        if (mGui.touchEnded(_touchId)) {
            return true;
        }

        return super.touchEnded(_touchId);
    }
}
