/*
 * Holds the game's scripted story scenes as public static arrays of Event objects, one array per
 * scene, mixing dialog lines, music and sound cues, screen clears and writes to StoryState flags.
 * Flags are passed as StoryState index constants, and many scenes end with a flag write or a
 * target-city change. DialogQuestion and IfFlagSet take nested Event arrays as their branches. All
 * arrays are built once, in textual order, when the class is first initialized, so every
 * constructor argument here is evaluated at that moment and never again.
 */
package game.flow;

import game.Cell;
import game.flow.events.AdjustFood;
import game.flow.events.ClrScreen;
import game.flow.events.DialogLine;
import game.flow.events.DialogQuestion;
import game.flow.events.ExitToBoot;
import game.flow.events.FadeOutMusic;
import game.flow.events.IfFlagSet;
import game.flow.events.PictureMonologue;
import game.flow.events.PlayMusic;
import game.flow.events.PlaySfx;
import game.flow.events.SetFlag;
import game.flow.events.SetTargetCity;
import game.flow.events.TransformVan;

/**
 * Each field is a public, non-final static array, so callers share one instance of every event
 * list, and reassigning a field replaces the scene for every later reader.
 */
public class SamsEventLists {
		
	/**
	 * The opening scene begins with a music fade and then switches to the game loop track. Each
	 * explosion sound sits between a ClrScreen with a nonzero first argument and one with 0. The
	 * scene ends with the same 60-length fade it started with.
	 */
	public static Event[] intro = new Event[] {
		new FadeOutMusic(60),
		new PlayMusic("Vanguard_gameloop", 120),
		new ClrScreen(3, 5),
		new PlaySfx("Vanguard_Exp01", 60),
		new ClrScreen(0, 5),
		new DialogLine(Face.YOU, "", "What was that?!", ""),
		new ClrScreen(1, 5),
		new PlaySfx("Vanguard_Exp01", 45),
		new ClrScreen(0, 5),

		new DialogLine(Face.DAD, "It's a tank! There's never", "been a tank on the Hebron run! We",
						  "aren't ready for this."),
		new DialogLine(Face.DAD, "We need the tape! Turn back!", "Head back to town!", ""),
		new DialogLine(Face.YOU, "What? Tape? I've got two autocars", "on my tail!", ""),
		new DialogLine(Face.DAD, "Trust me, it's better than a tank!", "Get us out of here!", ""),
				
		new ClrScreen(1, 5),
		new PlaySfx("Vanguard_Exp01", 10),
		
		new DialogLine(Face.DAD, "", "ARRRRGGH!", ""),
		new DialogLine(Face.YOU, "", "DAD!!", ""),
				
		new ClrScreen(0, 30),
		new FadeOutMusic(60)
	};

	/**
	 * The last event here holds the value of World.getInstance().mRome as it was when this class
	 * was initialized. If World replaces mRome later, this list still points at the old object, so
	 * World must be ready before anything touches SamsEventLists.
	 */
	public static Event[] introAtDoctors = new Event[] {
		new DialogLine(Face.DOC, "I am sorry. It does not look good.", "He is in pretty rough shape.", ""),
		new DialogLine(Face.DOC, "The blast threw shrapnel through", "the door and into his lower", "abdomen."),
		new DialogLine(Face.YOU, "", "Can I talk to him, doc?", ""),
		new DialogLine(Face.DOC, "", "Yes, he is awake now.", ""),
		new DialogLine(Face.YOU, "You took quite a beating back", "there, Dad. How are you feeling?", ""),
		new DialogLine(Face.DAD, "Son, listen to me. I need you to", "do something important for me.", "Right now."),
		new DialogLine(Face.YOU, "Sure Dad, anything.  What do you", "need?", ""),
		new DialogLine(Face.DAD, "You need to go west to Rome.", "Find Lee Walker and get the tapes", "he's keeping for me."),
		new DialogLine(Face.YOU, "Dad, you're talking crazy.", "I'm not going to run off and leave", "you in this condition!"),
		new DialogLine(Face.YOU, "Not for some old music", "collection.", ""),
		new DialogLine(Face.DAD, "This has to do with Zion. That", "tank shouldn't have been there.", "Something has changed."),
		new DialogLine(Face.YOU, "", "Zion might be at risk?", ""),
		new DialogLine(Face.DAD, "I know we're close to ending", "this. I can feel it in my gut.", "You know how important this is."),
		new DialogLine(Face.YOU, "Ok Dad, hang in there. I'll get", "the tapes. You rest up.", ""),

		new SetTargetCity(World.getInstance().mRome)
	};

	/**
	 * This is a short replay of the doctor scene that ends with the same SetTargetCity(mRome).
	 * Playing it again sets the same target as introAtDoctors without repeating the long dialog.
	 */
	public static Event[] dadNotDeadAtDoctors = new Event[] {
		new DialogLine(Face.DAD, "Head west to Rome, son. Find", "Lee Walker. You know how important", "this is."),

		new SetTargetCity(World.getInstance().mRome)
	};

	/**
	 * DialogQuestion takes three prompt lines and then two pairs of a choice label and its event
	 * array. Only the "Sure" branch writes tiresOnBoard = true. The "No thanks." branch shows one
	 * line and writes no flag.
	 */
	public static Event[] tiresCourierMission = new Event[] {
		new DialogLine(Face.SALESMAN, "Hey, you're that courier, right?", "Are you looking for some work?", ""),            			
		new DialogLine(Face.SALESMAN, "I've been trying to find someone", "to move these tires to the store", "in Bethany."),
		new DialogQuestion(Face.SALESMAN, "My associate there will give you", "10 cans of food for your effort.", "Are you interested?", "Sure", new Event[] {
			new DialogLine(Face.SALESMAN, "Great! I'll have my guys load them", "into your van.", ""),
			new SetFlag(StoryState.tiresOnBoard, true)
		}, "No thanks.", new Event[] {
			new DialogLine(Face.SALESMAN, "", "Ah, ok. See ya around.", ""),
		})
	};
	
	/**
	 * This list is dialog only and changes no state.
	 */
	public static Event[] tiresCourierMissionActive = new Event[] {
		new DialogLine(Face.SALESMAN, "All ready to go.", "Thanks again for making this run.", "")
	};

	/**
	 * The payout clears tiresOnBoard before adding food. AdjustFood(10) matches the "10 cans of
	 * food" promised in tiresCourierMission's prompt, so change both together.
	 */
	public static Event[] tiresCourierMissionEnd = new Event[] {
		new DialogLine(Face.YOU, "Hi, I've got a shipment of tires", "for you.", "Where do you want them?"),
		new DialogLine(Face.SALESMAN2, "Yes, we've been expecting you.", "Unload them over there, please.", "Here's your payment."),
	
		new SetFlag(StoryState.tiresOnBoard, false),
		
		new AdjustFood(10)
	};

	/**
	 * metMarcus is written only after the last dialog line. The trailing comma after it is legal
	 * in a Java array initializer and adds no element.
	 */
	public static Event[] meetMarcus = new Event[] {
		new DialogLine(Face.MARCUS, "", "Can I help you?", ""),
		new DialogLine(Face.YOU, "I'm looking for a man named", "Lee Walker. Do you know him?", ""),
		new DialogLine(Face.MARCUS, "Yes I do. He owns this place.", "But I'm afraid he is not here", "right now."),
		new DialogLine(Face.YOU, "Can you tell me where he is? He is", "a friend of my father, Jabez ", "Spence."),
		new DialogLine(Face.MARCUS, "Yes, I know Jabez. Lee moonlights", "as a courier.  He's on a run to", "Beulah. He's often gone for weeks."),
		new DialogLine(Face.YOU, "", "Okay, thanks.", ""),

		new SetFlag(StoryState.metMarcus, true),
	};	
		
	/**
	 * This scene writes no flags, so showing it any number of times leaves the story state as it
	 * was.
	 */
	public static Event[] marcusRemindsYouAboutLeeInBeulah = new Event[] {
		new DialogLine(Face.MARCUS, "", "Anything I can help you with?", ""),
		new DialogLine(Face.YOU, "", "Is Lee back?", ""),
		new DialogLine(Face.MARCUS, "No, I haven't seen him. You're a", "courier, right? Probably would be", "best to run on over to Beulah."),
	};

	/**
	 * hasTapes is set as the final event, after all twelve dialog lines.
	 */
	public static Event[] getTheTapesFromLee = new Event[] {
		new DialogLine(Face.LEE, "Well, you must be Jabez's son Jed.", "A spitting image if I ever saw", "one."),
		new DialogLine(Face.YOU, "", "Lee Walker?", ""),
		new DialogLine(Face.LEE, "Yes indeed. I used to make runs", "with your dad before you came", "along."),
		new DialogLine(Face.YOU, "Speaking of Dad. He sent me here", "to pick up the music collection", "you've been hanging on to for him."),
		new DialogLine(Face.LEE, "Interesting. Well, come on out to", "my truck. You know, for your own", "sake, I hope you don't get mixed"),
		new DialogLine(Face.LEE, "up in this crazy Zion idea your", "dad has.", "You do know about Zion, right?"),
		new DialogLine(Face.YOU, "Yeah, dad talks about it all the", "time. He says it's the only hope", "for this war torn world."),
		new DialogLine(Face.LEE, "Your dad has saved my hide many", "times, and for that I'm grateful.", "However..."),
		new DialogLine(Face.LEE, "If you want a second opinion,", "take all those Zion ideas with a", "grain of salt."),
		new DialogLine(Face.LEE, "Here's the tapes. It feels good", "to get them off my hands, ", "actually."),
		new DialogLine(Face.LEE, "", "Lot's of memories in those songs.", ""),
		new DialogLine(Face.YOU, "", "Thanks Lee, I'll be seeing you.", ""),
		
		new SetFlag(StoryState.hasTapes, true)
	};

	/**
	 * This is a single-line chat with no state change.
	 */
	public static Event[] chatWithBeulahTruckStopOwner = new Event[] {
		new DialogLine(Face.MECHANIC, "Welcome to the Beulah Truck Stop.",
						  "I'd offer you a drink but we're ", "fresh out of everything!")
	};
	
	/**
	 * This is a single three-line remark with no state change.
	 */
	public static Event[] beulahTruckStopOwnerSaysLeeLeft = new Event[] {
		new DialogLine(Face.MECHANIC, "That friend of yours up and left ",
						  "after you talked with him.",
						  "Looked to be heading west.")
	};
	
	/**
	 * The note lines use escaped quotes so that the text appears inside quotation marks. The only
	 * flag this list writes is sawDocAboutDeadDad, and it is set after the dialog.
	 */
	public static Event[] docTellsYouDadIsDead = new Event[] {
		new DialogLine(Face.DOC, "I'm so sorry, Jed. Your father", "passed away just a couple hours", "ago"),
		new DialogLine(Face.YOU, "", "What?!", ""),
		new DialogLine(Face.DOC, "We did the best we could. If it's", "any consolation, he died", "peacefully."),
		new DialogLine(Face.DOC, "About an hour before his passing,", "he asked for a piece of paper.", "We found this note by the bed."),
		new DialogLine(Face.DAD, "\"Son, I love you with all my", "heart. I leave the task of finding", "Zion into your capable hands.\""),
		new DialogLine(Face.DAD, "\"Some people think I'm crazy, but", "I know this is the truth. Don't", "lose hope in finding the answer.\""),
		new DialogLine(Face.YOU, "", "No... Dad...", ""),
		new DialogLine(Face.DOC, "I'm very sorry for your loss.", "We are willing to handle the", "burial arrangements."),
		new DialogLine(Face.YOU, "", "......", ""),
		
		new SetFlag(StoryState.sawDocAboutDeadDad, true)
	};
	
	/**
	 * This short follow-up changes no state.
	 */
	public static Event[] doctorApologizesAgain = new Event[] {
		new DialogLine(Face.DOC, "I'm very sorry for your loss.",
						  "We are handling the burial ", "arrangements as you requested.")
	};
	
	/**
	 * PictureMonologue takes a Cell and its own String array of text lines instead of DialogLine's
	 * face plus three fixed strings. This scene writes no flags.
	 */
	public static Event[] findModemTape = new Event[] {
		new DialogLine(Face.YOU, "Dad, what did you mean, we need",
						  "the tape? These are just music.", "Country western, gospel, folk."),
		new PictureMonologue(Cell.tape, new String[] {"What's this? A tape with Zion on", "it? I need to go ask Lee about",
						         "this. Maybe he's back in Rome."})
	};
	
	/**
	 * The modem sound plays between the line where Marcus takes the tape and the reaction to it.
	 * talkedWithMarcusAboutTape is set last.
	 */
	public static Event[] talkWithMarcusAboutTapes = new Event[] {
		new DialogLine(Face.YOU, "Hi Marcus. Is Lee back?", "I've got something to show him.", ""),
		new DialogLine(Face.MARCUS, "No, I haven't seen him.", "What's the problem?  Maybe I can", "help?"),
		new DialogLine(Face.YOU, "Well, I found this tape in my", "dad's old music collection and I", "wonder what's on it."),
		new DialogLine(Face.YOU, "Do you have a cassette player that", "I can try this out on? The one in", "my van has been broken for a year."),
		new DialogLine(Face.MARCUS, "Sure, here's one.", "Let me see the tape.", ""),
		new PlaySfx("Vanguard_modem", 60),
		new DialogLine(Face.YOU, "What in the world is that?", "It sure isn't music.", ""),
		new DialogLine(Face.MARCUS, "Sounds electronic. I think I know", "someone who might know more about", "this."),
		new DialogLine(Face.MARCUS, "Her name is Milla. She just came", "through town the other day. Said", "she had business in Mount Moriah."),
		new DialogLine(Face.YOU, "Thanks Marcus. I'll see if I can", "find her there.", ""),
		
		new SetFlag(StoryState.talkedWithMarcusAboutTape, true)
	};
	
	/**
	 * This repeats Marcus's pointer to Milla without touching any flag.
	 */
	public static Event[] marcusRemindsYouAboutMillaInMtMoriah = new Event[] {
		new DialogLine(Face.YOU, "What was the name of that contact", "again, Marcus?", ""),
		new DialogLine(Face.MARCUS, "Her name is Milla.", "Hopefully she's still down in", "Mount Moriah."),
		new DialogLine(Face.YOU, "Thanks Marcus. I'll see if I can", "find her there.", "")
	};
	
	/**
	 * This array must stay declared above millaAsksYouToFindAnOldComputer. That initializer reads
	 * this field, and because static fields are initialized in textual order, moving this array
	 * below it would hand IfFlagSet a null array. The scene ends by setting millaInTruck.
	 */
	public static Event[] millaJoinsYou = new Event[] {
		new DialogLine(Face.YOU, "", "Is this one old enough for ya?", ""),
		new DialogLine(Face.MILLA, "Nice, a Commodore Vic 20. Classic.", "So what were you needing to know?", ""),
		new DialogLine(Face.YOU, "I have a cassette tape that I", "found in with my Dad's music", "collection."),
		new DialogLine(Face.YOU, "It makes strange beeping noises.", "Marcus said you probably knew what", "they mean."),
		new DialogLine(Face.MILLA, "I'm sure I can figure it out.", "If you can drive me back to my", "shop in Gilead, I can put this"),
		new DialogLine(Face.MILLA, "on my analyzer. I'll be sure to", "get to the bottom of it.", ""),
		new DialogLine(Face.YOU, "", "Sure thing. Let's go.", ""),

		new SetFlag(StoryState.millaInTruck, true)
	};
	
	/**
	 * metMilla is written first, before any dialog line. The final IfFlagSet receives the
	 * foundOldComputer index, the whole millaJoinsYou array as one branch and a one-line reply
	 * array as the other. That lets a single event list serve both the first meeting and the
	 * computer hand-off.
	 */
	public static Event[] millaAsksYouToFindAnOldComputer = new Event[] {
		new SetFlag(StoryState.metMilla, true),
		
		new DialogLine(Face.YOU, "", "Excuse me, are you Milla?", ""),
		new DialogLine(Face.MILLA, "Maybe.", "Who are you?", ""),
		new DialogLine(Face.YOU, "I'm Jed. I'm a courier. Marcus", "from the pawn shop in Rome said", "you might be able to help me."),
		new DialogLine(Face.MILLA, "Well, maybe you should help me", "first Mr. Courier. You see I've", "been trying to get my hands on"),
		new DialogLine(Face.MILLA, "an old computer. I followed a lead", "here to Mount Moriah, but it was", "a dead end."),
		new DialogLine(Face.MILLA, "People say the badlands are full", "of neat things for you to tinker", "with."),
		new DialogLine(Face.MILLA, "But I'm not up to wandering around", "out there.", "Tell you what."),
		new DialogLine(Face.MILLA, "You find me an old computer and", "I'll help you with whatever", "problem you're having."),
		
		new IfFlagSet (StoryState.foundOldComputer, millaJoinsYou, new Event[] {
			new DialogLine(Face.YOU, "Well, you don't leave me much", "choice.  I'll see what I can find.", "")
		})
	};
	
	/**
	 * This reminder repeats Milla's request and changes no state.
	 */
	public static Event[] millaRemindsYouToFindAnOldComputer = new Event[] {
		new DialogLine(Face.MILLA, "The badlands are supposedly full", "of neat things for to tinker", "with."),
		new DialogLine(Face.MILLA, "You find me an old computer and", "I'll help you with whatever", "problem you're having.")
	};
	
	/**
	 * This is a single barista line with no state change.
	 */
	public static Event[] mtMoriahCoffeeBaristaChats = new Event[] {
		new DialogLine(Face.KATE, "I just love this coffee shop.", "A cup of coffee from here makes me", "feel like the world is safe again.")
	};
	
	/**
	 * This is an alternate barista line mentioning Rome, with no state change.
	 */
	public static Event[] mtMoriahCoffeeBaristaChatsAboutRomesDestruction = new Event[] {
		new DialogLine(Face.KATE, "Oh! Did you hear about Rome?!", "The whole city destroyed...", "*sigh* I need an espresso!")
	};
	
	/**
	 * talkedWithMillaAboutRomeDestroyed is set after the six dialog lines.
	 */
	public static Event[] talkWithMillaAboutRomeDestroyed = new Event[] {
		new DialogLine(Face.MILLA, "Good Lord.", "What do you call this godforsaken", "place?"),
		new DialogLine(Face.YOU, "", "......", ""),
		new DialogLine(Face.MILLA, "What? What's wrong Jed?", "You look like a ghost.", ""),
		new DialogLine(Face.YOU, "This...", "This was the city of Rome...", ""),
		new DialogLine(Face.MILLA, "But... But this isn't supposed to", "happen. The machines stay away", "from our cities!"),
		new DialogLine(Face.YOU, "C'mon. Let's get to Gilead.", "I need to know what's on that", "tape!"),
	
		new SetFlag(StoryState.talkedWithMillaAboutRomeDestroyed, true)
	};
	
	/**
	 * The transform sound plays before the dialog that describes the van changing. TransformVan
	 * and the stereoFixed flag come only after that dialog, with the van change placed ahead of
	 * the flag write.
	 */
	public static Event[] millaFixesYourStereo = new Event[] {
		new DialogLine(Face.MILLA, "This sure is a long drive.", "It'd be great to listen to some", "music."),
		new DialogLine( Face.YOU, "", "Sorry. The radio doesn't work.", ""),
		new DialogLine(Face.NONE, "Milla removes the tape deck from", "from the dash.", ""),
		new DialogLine( Face.YOU, "", "What are you doing?!", ""),
		new DialogLine(Face.MILLA, "", "......", ""),
		new DialogLine( Face.YOU, "Don't waste your time. That thing", "has always gave us trouble.", ""),
		new DialogLine(Face.MILLA, "", "There you go. Fixed.", ""),
		new DialogLine( Face.YOU, "Yeah? How about we listen to the", "strange tape first.", ""),
		new DialogLine(Face.MILLA, "", "Pop it in.", ""),
		
		new PlaySfx("Vanguard_transform", 1),
		new DialogLine( Face.YOU, "Woah. Whats going on?", "The whole van is freaking out!", ""),
		new DialogLine(Face.MILLA, "It's reacting to the codes!", "The best I can tell, you've", "doubled your armor."),
		new DialogLine( Face.YOU, "Amazing. My dad has been", "protecting this tape for so long.", "Now it's protecting us."),
		
		new TransformVan(),
		new SetFlag(StoryState.stereoFixed, true)
	};
	
	/**
	 * Face.NONE is used for narration lines that have no speaker portrait. This list writes no
	 * flags.
	 */
	public static Event[] millasVideoMessage = new Event[] {
		new DialogLine(Face.NONE, "There's a TV on the counter here", "playing a video loop.", ""),
		new DialogLine(Face.MILLA, "Hi There! Welcome to Milla's", "Fix-It Shop!", "I'm sorry I'm not in right now."),
		new DialogLine(Face.MILLA, "Feel free to look around.", "But don't touch anything or you", "most likely will be eletrocuted."),
		new DialogLine(Face.MILLA, "", "Seriously.", ""),
	};
	
	/**
	 * This list consists solely of setting millaExplainedProtocol, with no dialog.
	 */
	public static Event[] millaExplainsProtocol = new Event[] {
		new SetFlag(StoryState.millaExplainedProtocol, true)
	};
	
	public static Event[] millaWishesYouWell = new Event[] {
	};
		
	public static Event[] gileadDonutShopOwnerChats = new Event[] {
	};
		
	public static Event[] marcusTellsYouLeeIsInLebanon = new Event[] {
		new SetFlag(StoryState.leeIsInLebanon , true)
	};
		
	public static Event[] marcusTalksAboutTheDonuts = new Event[] {
	};
	
	public static Event[] wetWhistleBarkeepWelcomesYou = new Event[] {
	};
	
	public static Event[] leesJoinMePitchInLebanon = new Event[] {
		new SetFlag(StoryState.leeAskedYouToJoinHim, true)
	};
	
	public static Event[] leeAsksYouToReconsider = new Event[] {
	};
	
	public static Event[] findTheBethelFoodAndMineCache = new Event[] {
		new SetFlag(StoryState.gotTheBethelCache, true)
	};
	
	public static Event[] bethelShedIsEmpty = new Event[] {
	};
	
	/**
	 * ExitToBoot is the last event, so the credits line is shown before the exit runs.
	 */
	public static Event[] endGameInZion = new Event[] {
		new DialogLine(Face.NONE, "THANKS FOR PLAYING VANGUARD!", "CDN SPEEDGAME 2012!", "                           --DEV01"),
		new ExitToBoot()
	};
}
