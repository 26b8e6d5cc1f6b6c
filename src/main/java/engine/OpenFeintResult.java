/*
 * Leaderboard stubs for this platform: requesting scores does nothing, the response is always a
 * new empty Vector, and no network error is ever reported.
 */
package engine;

import cross.Vector;

public class OpenFeintResult {
	
	public static final int CONNECTING = 0;
	public static final int SUCCESS = 1;
	public static final int FAILED = 2;

	public int result;
	public Vector highScores = null;
	
	public static void requestHighScores(String leaderboardId, int numBetter, int numWorse)
	{
		// not implemented for this platform
		
	}
	
	public static Vector getHighScoresResponse() {
		
		// not implemented for this platform
		return new Vector();
	}
	
	public static boolean networkErrorOccurred() {
		return false;		
	}
	
	
}
