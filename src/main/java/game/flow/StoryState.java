/*
 * Holds the story's boolean flags as one serializable array indexed by static int constants, with
 * a lazily created shared instance.
 */
package game.flow;

import java.io.Serializable;

public class StoryState implements Serializable {
	private static final long serialVersionUID = -5216893262781738494L;
	
	/**
	 * This is the field backing instance(). Assigning it directly replaces the object that later
	 * instance() calls return.
	 */
	public static StoryState instanceDONTUSEDIRECTLY;
	
	private static int flagCount = 0;
	/**
	 * Each constant takes the next value of flagCount, giving indices 0 through 20 in declaration
	 * order. Saved flags are stored by position, so inserting or reordering constants remaps old
	 * saves.
	 */
	public static transient int
	introFinished = flagCount++,
	dadIsDead = flagCount++,
	tiresOnBoard = flagCount++,
	romeIsDestroyed = flagCount++,
	hasBooster = flagCount++,
	zionUnlocked = flagCount++,
	metMarcus = flagCount++,
	hasTapes = flagCount++,
	millaInTruck = flagCount++,
	metMilla = flagCount++,
	foundOldComputer = flagCount++,
	stereoFixed = flagCount++,
	talkedWithMillaAboutRomeDestroyed = flagCount++,
	millaExplainedProtocol = flagCount++,
	leeIsInLebanon = flagCount++,
	leeAskedYouToJoinHim = flagCount++,
	gotTheBethelCache = flagCount++,
	gotMailFromHebron = flagCount++,
	sawDocAboutDeadDad = flagCount++,
	foundModemTape = flagCount++,
	talkedWithMarcusAboutTape = flagCount++;
	
	/**
	 * This instance field is sized when an object is constructed. By then the static initializers
	 * have raised flagCount to 21.
	 */
	public boolean[] flags = new boolean[flagCount];
	
	/**
	 * The first call, or any call made while the field is null, creates a fresh object with all
	 * flags false.
	 */
	public static StoryState instance () {
		if (instanceDONTUSEDIRECTLY == null)
			instanceDONTUSEDIRECTLY = new StoryState();
		
		return instanceDONTUSEDIRECTLY;
	}
}
