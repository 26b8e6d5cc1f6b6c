/*
 * Bethel shows an abandoned shed and, until zionUnlocked is set, hides one of its roads.
 */
package game.flow.cities;

import game.Cell;
import game.flow.City;
import game.flow.Event;
import game.flow.Road;
import game.flow.SamsEventLists;
import game.flow.StoryState;
import game.flow.World;

public class Bethel extends City {
	private final static int SHED = 0;
	
	public Bethel() {
		super("Bethel");
	}
	
	@Override
	public int getCityPic() {
		return Cell.city8;
	}
	@Override
	public Road[] getRoads() {
		Road[] roads = super.getRoads();
		// hide the road towards Zion until it has been unlocked
		if(!StoryState.instance().flags[StoryState.zionUnlocked]) {
			// Copies into a new array so the array returned by super.getRoads() is left unchanged;
			// this needs at least seven slots, since index 6 is written next.
			Road[] noZion = new Road[roads.length];
			for(int i=0;i<roads.length;i++) {
				noZion[i] = roads[i];
			}
			noZion[World.getInstance().WEST] = null;
			return noZion;
		}
		return roads;
	}
	@Override
	public String[] getLocations() {
		return new String[]{"ABANDONED SHED"};
	}

	@Override
	public Event[] getLocationEvents(int _locationNum) {
		switch(_locationNum) {
		case SHED:
			// The cache event list is returned until gotTheBethelCache is set; after that the shed
			// is empty.
			if(off(StoryState.gotTheBethelCache)) {
				return  SamsEventLists.findTheBethelFoodAndMineCache;
			}
			return SamsEventLists.bethelShedIsEmpty;
		}
		return null;
	}
}
