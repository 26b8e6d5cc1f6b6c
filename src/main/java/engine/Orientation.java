package engine;

/**
 * Orientation constants for controlling how a game
 * can be oriented
 */
public class Orientation {

	public static final int LANDSCAPE_LEFT = 1;
	public static final int LANDSCAPE_RIGHT = 2;
	/**
	 * Bit flags combined with OR, so ANY is 7.
	 */
	public static final int LANDSCAPE = LANDSCAPE_LEFT | LANDSCAPE_RIGHT;
	public static final int PORTRAIT = 4;
    public static final int ANY = LANDSCAPE | PORTRAIT;	
}
