/*
 * Gilead has a fix-it shop and a donut shop, each checking its flags in a fixed order and
 * returning the first list whose flag is still off. The fix-it shop moves from the video message
 * to the protocol talk to a farewell; the donut shop stays on plain chat until romeIsDestroyed,
 * then points to Lebanon until leeIsInLebanon is set.
 */
package game.flow.cities;

import game.Cell;
import game.flow.City;
import game.flow.Event;
import game.flow.SamsEventLists;
import game.flow.StoryState;

public class Gilead extends City {
	private final static int FIXITSHOP = 0;
	private final static int DONUTSHOP = 1;
	
	public Gilead() {
		super("Gilead");
	}
	@Override
	public int getCityPic() {
		return Cell.city6;
	}
	@Override
	public String[] getLocations() {
		return new String[] {"FIX-IT SHOP", "DONUT SHOP"};
	}
	@Override
	public Event[] getLocationEvents(int _locationNum) {
		switch(_locationNum) {
		case FIXITSHOP:
			if(off(StoryState.millaInTruck)) {
				return SamsEventLists.millasVideoMessage;
			}
			if(off(StoryState.millaExplainedProtocol)) {
				return SamsEventLists.millaExplainsProtocol;
			}
			return SamsEventLists.millaWishesYouWell;
		case DONUTSHOP:
			if(off(StoryState.romeIsDestroyed)) {
				return SamsEventLists.gileadDonutShopOwnerChats;
			}
			if(off(StoryState.leeIsInLebanon)) {
				return SamsEventLists.marcusTellsYouLeeIsInLebanon;
			}
			return SamsEventLists.marcusTalksAboutTheDonuts;
		}
		return null;
	}
}
