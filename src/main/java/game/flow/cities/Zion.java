/*
 * Zion is where the game ends: every entry lands in HOME, index 0, and that location's only event
 * list is the end-game sequence; any other number yields null.
 */
package game.flow.cities;

import game.Cell;
import game.flow.City;
import game.flow.Event;
import game.flow.SamsEventLists;

public class Zion extends City {
	private final static int HOME = 0;
	
	public Zion() {
		super("Zion");
	}
	@Override
	public int getCityPic() {
		return Cell.zion;
	}
	@Override
	public String[] getLocations() {
		return new String[] {"HOME"};
	}
	@Override
	public int getAfterEntryLocation() {
		return HOME;
	}

	@Override
	public Event[] getLocationEvents(int _locationNum) {
		switch(_locationNum) {
		case HOME:
			return SamsEventLists.endGameInZion;
		}
		return null;
	}
}
