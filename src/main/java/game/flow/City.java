/*
 * Base for a city: its upper-cased name, eight road slots indexed by direction, and hooks that
 * return its event lists and location names. The defaults return no events, no locations, picture
 * 6 and -1 for no automatic location. Story flags are read and written in the shared StoryState.
 */
package game.flow;

public abstract class City {
    public String mName;

    /**
     * Eight slots, one per compass direction, in the order of ExitTownUI's direction names; an
     * empty slot means no road that way.
     */
    private Road[] mRoads = new Road[8];

    public City(String _name) {
        mName = _name.toUpperCase();
    }

    public int getCityPic() {
        return 6;
    }

    public void setRoad(int _direction, Road _road) {
        mRoads[_direction] = _road;
    }

    public Event[] getLocationEvents(int _locationNum) {
        return null;
    }

    /**
     * _locationNum is used only for LOCATION_EVENT; any unknown type yields null.
     */
    public Event[] getEvents(int _eventType, int _locationNum) {
        switch (_eventType) {
        case Event.BEFORE_ENTRY:
            return getBeforeEntryEvents();
        case Event.AFTER_EXIT:
            return getAfterExitEvents();
        case Event.LOCATION_EVENT:
            return getLocationEvents(_locationNum);
        default:
            return null;
        }
    }

    public Event[] getAfterExitEvents() {
        return null;
    }

    public Event[] getBeforeEntryEvents() {
        return null;
    }

    /**
     * -1 tells CityMenu not to open an automatic ask-around after entry.
     */
    public int getAfterEntryLocation() {
        return -1;
    }

    public String[] getLocations() {
        return new String[0];
    }

    /**
     * _flag must be a valid index into StoryState's flags array, or the array access throws.
     */
    public boolean on(int _flag) {
        return StoryState.instance().flags[_flag];
    }

    public boolean off(int _flag) {
        return !StoryState.instance().flags[_flag];
    }

    public void set(int _flag, boolean _value) {
        StoryState.instance().flags[_flag] = _value;
    }

    public Road[] getRoads() {
        return mRoads;
    }

    public void setRoads(Road[] roads) {
        mRoads = roads;
    }
}
