/*
 * Static event lists for a mail delivery errand: an offer that sets the gotMailFromHebron flag
 * when accepted, a short reminder line, and a handover that clears the flag and gives food. Each
 * array runs its events in order.
 */
package game.flow;

import game.flow.events.AdjustFood;
import game.flow.events.DialogLine;
import game.flow.events.DialogQuestion;
import game.flow.events.SetFlag;

public class RobinsEventLists
{
	/**
	 * The question carries its own event list for each answer; only Okay sets the flag.
	 */
	public static Event[] mailDeliveryMission =
	{
		new DialogLine(Face.SALESMAN2,
			"We've got bags of mail that have",
			"been piling up here for months.",
			""),
		new DialogQuestion(Face.SALESMAN2,
			"If you can bring these two bags of",
			"mail to Athens, they'll give you",
			"15 cans of food.  How about it?",
			"Okay.",
			new Event[] {
				new DialogLine(Face.SALESMAN2,
				"Great! Let's load them in your",
				"van.",
				""),
				new SetFlag(StoryState.gotMailFromHebron, true)},
			"Maybe later.",
			new Event[] {
				new DialogLine(Face.SALESMAN2,
				"",
				"I'll be here.",
				"")
			})
	};

	public static Event[] mailDeliveryMissionActive =
	{
		new DialogLine(Face.SALESMAN2,
			"Okay, thanks for bringing that",
			"mail to Athens!",
			"")
	};

	/**
	 * The ending clears the flag and then adds 15 food, the amount promised in the offer.
	 */
	public static Event[] mailDeliveryMissionEnds =
	{
		new DialogLine(Face.YOU,
			"Hi, I've got a bag of mail here.",
			"Some of it's pretty old, but",
			"better late than never, I guess?"),
		new DialogLine(Face.SALESMAN2,
			"MAIL TIME!  Yes, never too late.",
			"Here's your payment, thank you!",
			""),
		new SetFlag(StoryState.gotMailFromHebron, false),
		new AdjustFood(15)
	};
}
