/*
 * Lebanon's bar follows Lee's thread: the barkeep's welcome until leeIsInLebanon is set, then
 * Lee's pitch until leeAskedYouToJoinHim, then his plea to reconsider. The coffee shop always
 * returns a new single dialogue line about a box near the road to Hebron, whatever the story
 * state.
 */
package game.flow.cities;

import game.Cell;
import game.flow.City;
import game.flow.Event;
import game.flow.Face;
import game.flow.SamsEventLists;
import game.flow.StoryState;
import game.flow.events.DialogLine;

public class Lebanon extends City {
	private final static int WETWHISTLE = 0, COFFEE_SHOP = 1;
	
	public Lebanon() {
		super("Lebanon");
	}
	@Override
	public int getCityPic() {
		return Cell.city4;
	}
	@Override
	public String[] getLocations() {
		return new String[] {"The Wet Whistle", "COFFEE SHOP"};
	}
	@Override
	public Event[] getLocationEvents(int _locationNum) {
		switch(_locationNum) {
		case WETWHISTLE:
			if(off(StoryState.leeIsInLebanon)) {
				return SamsEventLists.wetWhistleBarkeepWelcomesYou;
			}
			if(off(StoryState.leeAskedYouToJoinHim)) {
				return SamsEventLists.leesJoinMePitchInLebanon;
			} 
			return SamsEventLists.leeAsksYouToReconsider;
		case COFFEE_SHOP:
			return new Event[] {
					new DialogLine(Face.SALESMAN, "My buddy said he saw a box off the", "side of the road to Hebron, but it", "was too dangerous to get it.")
			};
		}
		return null;
	}
}
