/*
 * Athens offers a single post office whose dialogue depends on one story flag: once
 * gotMailFromHebron is set it returns the list that ends the mail delivery mission, otherwise a
 * fixed greeting.
 */
package game.flow.cities;

import game.Cell;
import game.flow.City;
import game.flow.Event;
import game.flow.Face;
import game.flow.RobinsEventLists;
import game.flow.StoryState;
import game.flow.events.DialogLine;

public class Athens extends City {
	private final static int POSTOFFICE=0;
	
	public Athens() {
		super("Athens");
	}
	@Override
	public int getCityPic() {
		return Cell.city5;
	}
	@Override
	public String[] getLocations() {
		return new String[] {"POST OFFICE"};
	}
	@Override
	public Event[] getLocationEvents(int _locationNum) {
		switch(_locationNum) {
		case POSTOFFICE:
			if(on(StoryState.gotMailFromHebron)) {
				return RobinsEventLists.mailDeliveryMissionEnds;
			} 
			return new Event[] {
					new DialogLine(Face.SALESMAN2, "", "Everyone loves getting mail!", "")
			};
		}
		return null;
	}
}
