/*
 * Sets the old computer's flag in the shared StoryState when this pickup, labelled OLD COMPUTER,
 * is picked up.
 */
package game.flow.pickups;

import game.flow.Pickup;
import game.flow.StoryState;

/**
 * OldComputer: old computer pickup
 */

public class OldComputerPickup extends Pickup
{

	public OldComputerPickup()
	{
		super("OLD COMPUTER");
	}


	public void pickUp()
	{

		StoryState.instance().flags[StoryState.foundOldComputer] = true;

	}


}
