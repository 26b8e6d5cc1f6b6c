/*
 * Beulah has one truck stop whose events step through the story in order: until metMarcus the
 * owner chats, then until hasTapes the player gets the tapes from Lee, and afterwards the owner
 * says Lee left. Before entry the stereo repair scene plays whenever millaInTruck is set, and
 * nothing otherwise.
 */
package game.flow.cities;

import game.Cell;
import game.flow.City;
import game.flow.Event;
import game.flow.SamsEventLists;
import game.flow.StoryState;

public class Beulah extends City {
	private final static int TRUCKSTOP = 0;
	
	public Beulah() {
		super("Beulah");
	}
	@Override
	public int getCityPic() {
		return Cell.city2;
	}
	@Override
	public String[] getLocations() {
		return new String[] {"TRUCK STOP"};
	}
	@Override
	public Event[] getBeforeEntryEvents() {
		if(on(StoryState.millaInTruck)) {
			return SamsEventLists.millaFixesYourStereo;
		}
		return null;
	}
	@Override
	public Event[] getLocationEvents(int _locationNum) {
		switch(_locationNum) {
		case TRUCKSTOP:
			if(off(StoryState.metMarcus)) {
				return SamsEventLists.chatWithBeulahTruckStopOwner;
			}
			if(off(StoryState.hasTapes)) {
				return SamsEventLists.getTheTapesFromLee;
			}
			return SamsEventLists.beulahTruckStopOwnerSaysLeeLeft;
		}
		return null;
	}
}
