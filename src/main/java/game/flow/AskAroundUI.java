/*
 * Shows a city's locations in a popup menu and plays the chosen location's events one after
 * another. The events come from City.getEvents. mEventList, mEventIndex and mEvent hold the
 * running sequence, and a null mEventList means none is running. setAfterEntryLocation can start a
 * sequence before the scene is entered, and onEnter then closes the menu so only the events show.
 * Each tick advances the current event. The scene exits once the menu is inactive and no sequence
 * remains. Touches go first to the GUI, then to the current event, then to Scene.
 */
package game.flow;

import cross.GFX;

import engine.Align;
import engine.Scene;
import engine.gui.Gui;
import engine.gui.GuiEventListener;
import engine.gui.GuiItem;
import engine.gui.Menu;

import game.Cell;
import game.Palettes;
import game.flow.events.DialogLine;

public class AskAroundUI extends Scene implements GuiEventListener {
    private Menu mMenu;
    private Gui mGui;

    private final City mCity;
    private final CityMenu mCityMenu;

    /**
     * Null while no sequence is running; tick exits only when this is null and the menu is
     * inactive.
     */
    private Event[] mEventList;
    private int mEventIndex;
    private Event mEvent;

    private String[] mLocations;

    public AskAroundUI(City _city, CityMenu _cityMenu) {
        mCity = _city;
        mCityMenu = _cityMenu;

        mGui = new Gui(false);
        mMenu = new Menu(GFX.screenWidth() / 2, 16, Align.CENTER, 33, 3, true);
        mMenu.font(Cell.font1x, 6, 6);
        mMenu.border(30, 6, 6, 0, 0);
        mMenu.setSelectionColor(Palettes.vanguard[6]);
        mMenu.setTextColor(Palettes.vanguard[1]);
        // The position of a name in this array is the location number later passed to getEvents.
        mLocations = mCity.getLocations();
        if (mLocations.length == 0) {
            mMenu.setTitle("NO ONE HERE");
        } else {
            mMenu.setTitle("ASK WHERE?");
        }
        for (int i = 0; i < mLocations.length; i++) {
            mMenu.addItem(mLocations[i]);
        }
        mGui.add(mMenu);
        mGui.setGuiEventListener(this);

        mEventList = null;
        mEventIndex = 0;
        mEvent = null;
    }

    /**
     * The city must return a non-empty list for _location, because element 0 is read and entered
     * straight away. CityMenu calls this before the popup is shown, so onEnter finds mEvent set.
     */
    public void setAfterEntryLocation(int _location) {
        mEventList = mCity.getEvents(Event.LOCATION_EVENT, _location);
        mEventIndex = 0;
        mEvent = mEventList[mEventIndex];
        mEvent.onEnter();
    }

    @Override public void guiItemSelected(GuiItem _item) {
        // Selections that report the menu itself are ignored; only its items start events.
        if (_item != mMenu) {
            mMenu.closeAll();

            for (int i = 0; i < mLocations.length; i++) {
                // The tag is matched against every location name, and the index of a match is the
                // location number. If two locations share a name, both match and the later index's
                // events replace the earlier ones.
                if (_item.getTag().equals(mLocations[i])) {
                    mEventList = mCity.getEvents(Event.LOCATION_EVENT, i);
                    // A location without events still gives feedback: a single faceless dialog
                    // line stands in as the sequence.
                    if (mEventList == null || mEventList.length == 0) {
                        mEventList = new Event[] {
                            new DialogLine(Face.NONE, "", "Nobody is here...", "")
                        };
                    }
                    mEventIndex = 0;
                    mEvent = mEventList[mEventIndex];
                    mEvent.onEnter();
                }
            }
        }
    }

    @Override public void onEnter() {
        super.onEnter();
        mGui.onEnter();
        // An event already set here means setAfterEntryLocation ran first, so the menu is closed
        // and only the events play.
        if (mEvent != null) {
            mMenu.closeAll();
        }
    }

    @Override public void onExit() {
        super.onExit();
        mGui.destroy();
    }

    @Override public void tick(int _elapsed) {
        super.tick(_elapsed);
        mGui.tick(_elapsed);

        // While a sequence is running, mEventList is non-null and the scene stays open even if the
        // menu is inactive.
        if (!mMenu.isActive && mEventList == null) {
            exit();
        }

        /* Advance the currently running event. */
        if (mEvent != null) {
            mEvent.tick(_elapsed);
            if (mEvent.isDone()) {
                mEventIndex++;
                // With a two-event list the index goes 0, 1, 2; at 2 it equals the length and the
                // sequence is cleared, so a later tick can exit.
                if (mEventIndex == mEventList.length) {
                    mEventList = null;
                    mEvent = null;
                    mEventIndex = 0;
                } else {
                    mEvent = mEventList[mEventIndex];
                    mEvent.onEnter();
                }
            }
        }
    }

    @Override public void draw() {
        GFX.setColor(255, 255, 255);
        super.draw();
        mGui.draw();

        /* Draw the currently running event. */
        if (mEvent != null) {
            mEvent.draw();
        }
    }

    @Override public boolean touchBegan(int _touchId, int _x, int _y, int _z) {
        // The GUI gets first claim on a touch, the running event gets the second, and Scene
        // handles whatever is left.
        if (mGui.touchBegan(_touchId, _x, _y, _z)) {
            return true;
        }

        if (mEvent != null) {
            if (mEvent.touchBegan(_touchId, _x, _y, _z)) {
                return true;
            }
        }

        return super.touchBegan(_touchId, _x, _y, _z);
    }

    @Override public boolean touchMoved(int _touchId, int _x, int _y, int _z) {
        if (mGui.touchMoved(_touchId, _x, _y, _z)) {
            return true;
        }

        if (mEvent != null) {
            if (mEvent.touchMoved(_touchId, _x, _y, _z)) {
                return true;
            }
        }

        return super.touchMoved(_touchId, _x, _y, _z);
    }

    @Override public boolean touchEnded(int _touchId) {
        if (mGui.touchEnded(_touchId)) {
            return true;
        }

        if (mEvent != null) {
            if (mEvent.touchEnded(_touchId)) {
                return true;
            }
        }

        return super.touchEnded(_touchId);
    }

}
