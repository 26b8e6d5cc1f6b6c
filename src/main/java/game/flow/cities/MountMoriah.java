/*
 * Mount Moriah's coffee shop carries Milla's thread, and leaving the town is what marks Rome as
 * destroyed.
 */
package game.flow.cities;

import game.Cell;
import game.flow.City;
import game.flow.Event;
import game.flow.SamsEventLists;
import game.flow.StoryState;
import game.flow.events.SetFlag;

public class MountMoriah extends City {
	private final static int COFFEESHOP = 0;
	
	public MountMoriah() {
		super("Mount Moriah");
	}
	@Override
	public int getCityPic() {
		return Cell.city1;
	}
	@Override
	public String[] getLocations() {
		return new String[] {"COFFEE SHOP"};
	}
	@Override
	public Event[] getAfterExitEvents() {
		if(on(StoryState.millaInTruck)) {
			return new Event[] {new SetFlag(StoryState.romeIsDestroyed, true)};
		}
		return super.getAfterExitEvents();
	}
	@Override
	public Event[] getLocationEvents(int _locationNum) {
		switch(_locationNum) {
		case COFFEESHOP:
			// Before talkedWithMarcusAboutTape the barista only chats; after it, the first unmet
			// step wins: meet Milla, find the old computer, take her along, and once Rome is gone
			// the barista speaks of that.
			if(on(StoryState.talkedWithMarcusAboutTape)) {
				if(off(StoryState.metMilla)) {
					return SamsEventLists.millaAsksYouToFindAnOldComputer;
				}
				if(off(StoryState.foundOldComputer)) {
					return SamsEventLists.millaRemindsYouToFindAnOldComputer;
				}
				if(off(StoryState.millaInTruck)) {
					return SamsEventLists.millaJoinsYou;
				}
				if(on(StoryState.romeIsDestroyed)) {
					return SamsEventLists.mtMoriahCoffeeBaristaChatsAboutRomesDestruction;
				}
				return SamsEventLists.mtMoriahCoffeeBaristaChats;
			}
			return SamsEventLists.mtMoriahCoffeeBaristaChats;
		}
		return null;
	}
}
