/*
 * Hebron's post office starts the mail delivery mission while gotMailFromHebron is off and returns
 * the in-progress list afterwards; Athens checks the same flag to end it. Entering with
 * millaInTruck set plays the same stereo event list Beulah uses.
 */
package game.flow.cities;

import game.Cell;
import game.flow.City;
import game.flow.Event;
import game.flow.RobinsEventLists;
import game.flow.SamsEventLists;
import game.flow.StoryState;

public class Hebron extends City {
	private final static int POSTOFFICE = 0;
	
	public Hebron() {
		super("Hebron");
	}
	@Override
	public int getCityPic() {
		return Cell.city3;
	}
	@Override
	public String[] getLocations() {
		return new String[] {"POST OFFICE"};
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
		case POSTOFFICE:
			if(off(StoryState.gotMailFromHebron)) {
				return RobinsEventLists.mailDeliveryMission;
			} 
			return RobinsEventLists.mailDeliveryMissionActive;
		}
		return null;
	}
}
