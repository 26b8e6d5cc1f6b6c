/*
 * Runs a visit to a city as four states in order: before-entry events, the city menu, after-exit
 * events, then starting to drive. enterEventState sets up the current state. It moves straight on,
 * recursively, when an event list is null or empty. tick2 plays each event until it is done and
 * then advances the state. The city menu's popupExited moves from the menu to the after-exit
 * events. The constructor either loads the last save to choose the city, or records and saves the
 * given city's index.
 */
package game.flow;

import engine.Scene;

import game.GameScene;
import game.play.GameManager;

public class CityUI extends GameScene {
    /**
     * The states must stay consecutive, because the code advances with mEventState++.
     */
    private final static int STATE_BEFORE_ENTRY = 0;
    private final static int STATE_CITY_UI = 1;
    private final static int STATE_AFTER_EXIT = 2;
    private final static int STATE_START_DRIVING = 3;

    private final City mCity;
    private CityMenu mCityMenu;

    private int mEventState;
    private Event[] mEventList;
    private int mEventIndex;
    private Event mEvent;

    /* If you construct CityUI with true, then it will load the last
     * saved game and use the city stored there instead of _city. */
    public CityUI(City _city, boolean _loadLastGame) {
        if (_loadLastGame) {
            GameManager.instance().loadGame();
            // The city comes from the index stored in the loaded save, and _city is ignored.
            mCity = World.getInstance().mCities[GameManager.instance().mCurrentCityIndex];
        } else {
            mCity = _city;
            // The city's index is stored and saved right away, so loading the last game returns to
            // this city.
            GameManager.instance().mCurrentCityIndex = World.getInstance().getIndex(mCity);
            GameManager.instance().saveGame();
        }
        mCityMenu = new CityMenu(mCity);
    }

    @Override public void onEnter() {
        super.onEnter();
        mEventState = STATE_BEFORE_ENTRY;
        enterEventState();
    }

    private void enterEventState() {
        switch (mEventState) {
        case STATE_BEFORE_ENTRY:
            mEventList = mCity.getEvents(Event.BEFORE_ENTRY, 0);
            // With no before-entry events, the state becomes CITY_UI and the menu pops up in the
            // same call.
            if (mEventList == null || mEventList.length == 0) {
                mEventState++;
                enterEventState();
            } else {
                mEventIndex = 0;
                mEvent = mEventList[mEventIndex];
                mEvent.onEnter();
            }
            break;
        case STATE_CITY_UI:
            // Clearing mEvent makes the touch handlers skip events while the menu is up.
            popup(mCityMenu, false);
            mEvent = null;
            break;
        case STATE_AFTER_EXIT:
            mEventList = mCity.getEvents(Event.AFTER_EXIT, 0);
            if (mEventList == null || mEventList.length == 0) {
                mEventState++;
                enterEventState();
            } else {
                mEventIndex = 0;
                mEvent = mEventList[mEventIndex];
                mEvent.onEnter();
            }
            break;
        // Nothing to set up here; tick2 performs the exitTo for this state.
        case STATE_START_DRIVING:
            mEvent = null;
            break;
        }
    }

    @Override public void tick2(int _elapsed) {
        switch (mEventState) {
        case STATE_BEFORE_ENTRY:
        case STATE_AFTER_EXIT:
            {
                // Reached only in the two event states, where enterEventState has set a non-null
                // mEvent.
                mEvent.tick(_elapsed);
                if (mEvent.isDone()) {
                    mEventIndex++;
                    if (mEventIndex == mEventList.length) {
                        switch (mEventState) {
                        case STATE_BEFORE_ENTRY:
                            mEventState = STATE_CITY_UI;
                            break;
                        case STATE_AFTER_EXIT:
                            mEventState = STATE_START_DRIVING;
                            break;
                        }
                        enterEventState();
                    } else {
                        mEvent = mEventList[mEventIndex];
                        mEvent.onEnter();
                    }
                }
            }
            break;
        case STATE_START_DRIVING:
            {
                // The scene is the one ExitTownUI chose, passed along through CityMenu.
                exitTo(mCityMenu.mEnterRoadScene);
            }
            break;
        }
    }

    @Override public void popupExited(Scene _popup) {
        // The city menu is the only popup this class opens, so closing it always moves from
        // CITY_UI to AFTER_EXIT.
        mEventState++;
        enterEventState();
    }

    /**
     * Only the two event states have an event to draw.
     */
    @Override public void draw2() {
        switch (mEventState) {
        case STATE_CITY_UI:
        case STATE_START_DRIVING:
            break;
        default:
            mEvent.draw();
            break;
        }
    }

    @Override public boolean touchBegan2(int _touchId, int _x, int _y, int _z) {
        if (mEvent != null) {
            if (mEvent.touchBegan(_touchId, _x, _y, _z)) {
                return true;
            }
        }

        return super.touchBegan2(_touchId, _x, _y, _z);
    }

    @Override public boolean touchMoved2(int _touchId, int _x, int _y, int _z) {
        if (mEvent != null) {
            if (mEvent.touchMoved(_touchId, _x, _y, _z)) {
                return true;
            }
        }

        return super.touchMoved2(_touchId, _x, _y, _z);
    }

    @Override public boolean touchEnded2(int _touchId) {
        if (mEvent != null) {
            if (mEvent.touchEnded(_touchId)) {
                return true;
            }
        }

        return super.touchEnded2(_touchId);
    }

}
