/*
 * Jericho holds the opening scenes plus the doctor and tire courier threads.
 */
package game.flow.cities;

import game.Cell;
import game.flow.City;
import game.flow.Event;
import game.flow.SamsEventLists;
import game.flow.StoryState;

public class Jericho extends City {
	private final static int DOCTOR = 0, AUTOPARTS = 1;
	
	public Jericho() {
		super("Jericho");
	}
	@Override
	public int getCityPic() {
		return Cell.city1;
	}
	@Override
	public String[] getLocations() {
		return new String[] {"DOCTOR'S OFFICE", "AUTO PARTS"};
	}
	@Override
	public int getAfterEntryLocation() {
		if(off(StoryState.introFinished)) {
			return DOCTOR;
		}
		if(on(StoryState.dadIsDead)) {
			if(off(StoryState.sawDocAboutDeadDad)) {
				return DOCTOR;
			}
		}
		return -1;
	}
	@Override
	public Event[] getAfterExitEvents() {
		// Leaving after dadIsDead, until foundModemTape is set, plays the modem tape scene in
		// place of whatever the base class returns.
		if(on(StoryState.dadIsDead) &&
				off(StoryState.foundModemTape)) {
			return SamsEventLists.findModemTape;
		}
		return super.getAfterExitEvents();
	}
	@Override
	public Event[] getLocationEvents(int _locationNum) {
		switch(_locationNum) {
		case DOCTOR:
			if(off(StoryState.introFinished)) {
				set(StoryState.introFinished, true);
				return SamsEventLists.introAtDoctors;
			}
			if(off(StoryState.dadIsDead)) {
				return SamsEventLists.dadNotDeadAtDoctors;
			}
			if(off(StoryState.sawDocAboutDeadDad)) {
				return SamsEventLists.docTellsYouDadIsDead;
			}
			return SamsEventLists.doctorApologizesAgain;
		case AUTOPARTS:
			if(off(StoryState.tiresOnBoard)) {
				return SamsEventLists.tiresCourierMission;
			} 
			return SamsEventLists.tiresCourierMissionActive;
		}
		return null;
	}
	@Override
	public Event[] getBeforeEntryEvents() {
		if(off(StoryState.introFinished)) {
			return SamsEventLists.intro;
		}
		return null;
	}
}
