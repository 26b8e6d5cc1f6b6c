/*
 * Rome has three locations while intact and turns to rubble once romeIsDestroyed is set, which
 * changes its picture, its entry location and its events.
 */
package game.flow.cities;

import game.Cell;
import game.flow.City;
import game.flow.Event;
import game.flow.Face;
import game.flow.SamsEventLists;
import game.flow.StoryState;
import game.flow.events.DialogLine;

public class Rome extends City {
	public static final int PAWN_SHOP = 0;
	public static final int COFFEE_SHOP = 1;
	public static final int BACK_ALLEY = 2;
	
	public Rome() {
		super("Rome");
	}
	@Override
	public int getCityPic() {
		if(StoryState.instance().flags[StoryState.romeIsDestroyed]) {
			return Cell.rubble;
		}
		return Cell.city6;
	}
	@Override
	public String[] getLocations() {
		return new String[] {"PAWN SHOP", "COFFEE SHOP", "BACK ALLEY"};
	}
	@Override
	public int getAfterEntryLocation() {
		if(on(StoryState.romeIsDestroyed)) {
			if(off(StoryState.talkedWithMillaAboutRomeDestroyed)) {
				return PAWN_SHOP;
			}
		}
		return super.getAfterEntryLocation();
	}
	@Override
	public Event[] getLocationEvents(int _locationNum) {
		// This check comes before the switch, so in a destroyed Rome the location number is
		// ignored: every location returns the Milla talk until its flag is set, and null after
		// that.
		if(on(StoryState.romeIsDestroyed)) {
			if(off(StoryState.talkedWithMillaAboutRomeDestroyed)) {
				return SamsEventLists.talkWithMillaAboutRomeDestroyed;
			}
			return null;
		}
		switch(_locationNum) {
		case PAWN_SHOP:
			if(off(StoryState.metMarcus)) {
				return SamsEventLists.meetMarcus;
			}
			// With the tapes, Marcus first discusses them and then points to Milla in Mount
			// Moriah; without them he points to Lee in Beulah.
			if(on(StoryState.hasTapes)) {
				if(off(StoryState.talkedWithMarcusAboutTape)) {
					return SamsEventLists.talkWithMarcusAboutTapes;
				}
				return SamsEventLists.marcusRemindsYouAboutMillaInMtMoriah;
			}
			return SamsEventLists.marcusRemindsYouAboutLeeInBeulah;
		case COFFEE_SHOP:
			return new Event[] {
					new DialogLine(Face.SALESMAN, "I wouldn't head north, unless you", "are prepared for a lot of trouble.", "Watch yourself.")
			};
		case BACK_ALLEY:
			return new Event[] {
					new DialogLine(Face.NONE, "You overhear some men talking", "about Marcus.  They say he's been", "seen at a donut shop in gilead.")
			};
		}
		return null;
	}
}
