/*
 * Bethany has one auto parts location: while tiresOnBoard is set it returns the list that ends the
 * tire courier mission, otherwise a single line of small talk; any other location number yields
 * null.
 */
package game.flow.cities;

import game.Cell;
import game.flow.City;
import game.flow.Event;
import game.flow.Face;
import game.flow.SamsEventLists;
import game.flow.StoryState;
import game.flow.events.DialogLine;

public class Bethany extends City {
	private final static int AUTOPARTS = 0;
	
	public Bethany() {
		super("Bethany");
	}
	@Override
	public int getCityPic() {
		return Cell.city7;
	}
	@Override
	public String[] getLocations() {
		return new String[] {"AUTO PARTS"};
	}
	@Override
	public Event[] getLocationEvents(int _locationNum) {
		switch(_locationNum) {
		case AUTOPARTS:
			if(on(StoryState.tiresOnBoard)) {
				return SamsEventLists.tiresCourierMissionEnd;
			} 
			return new Event[] {
					new DialogLine(Face.SALESMAN2, "Our town is small, but we still ", "get a fair amount of business from", "those passing through.")
			};
		}
		return null;
	}
}
