package cross;

import engine.HighScore;

/**
 * Every service call does nothing. isEnabled is true and networkErrorOccurred is false, so callers
 * take the success path, and score lists come from the local fake below.
 */
public class OpenFeint
{
	//--------------------------------------------------------------------------
	//### MUST CALL

	public static void startup()
	{

	}

	public static void pause()
	{

	}

	public static void resume()
	{
	}

	public static void updateOrientation()
	{
	}

	public static void shutdown()
	{

	}


	//--------------------------------------------------------------------------
	//### SHOW DIALOG

	public static void show()
	{
	}

	public static void showLeaderboards()
	{

	}

	public static void showHighscore(String leaderboardId)
	{

	}

	public static void showAchievements()
	{

	}

	public static void showChallenges()
	{

	}

	public static void showWhosPlaying()
	{

	}

	public static void unlockAchievement(String achievementId)
	{

	}

	/**
	 * Always false, so no achievement ever reads as unlocked.
	 */
	public static boolean isAchivementUnlocked(String achievementId)
	{
		return false;
	}


	//--------------------------------------------------------------------------
	//### HIGHSCORES

    public static void setHighScore(String leaderboardId, int score)
    {
    }

    private static int sNumBetter;
    private static int sNumWorse;

    /**
     * Only the counts are kept; the leaderboard id is ignored and the last request wins.
     */
    public static void requestHighScoresNearUser(String leaderboardId, int numBetter, int numWorse)
    {
    	sNumBetter = numBetter;
    	sNumWorse = numWorse;
    }

    /**
     * A plain top list is built as zero better entries and all of them worse.
     */
    public static void requestHighScores(String _leaderboardId, int _numScores)
    {
    	sNumBetter = 0;
    	sNumWorse = _numScores;
    }

	/**
	 * builds a fake score list around the player
	 */
	public static Vector getHighScoresResponse()
	{
		Vector scores = new Vector();

		for(int i=0;i<sNumBetter;i++)
		{
			// Scores fall in steps of 76432 with rank i+1; e.g. three better entries give 229296,
			// 152864, 76432.
			scores.append(new HighScore("Better" + i, 76432*(sNumBetter-i),i+1,false));
		}

		// this is us... one step of 1745 above the worse entries, ranked after the better ones
		scores.append(new HighScore("YOU!", 1745*(sNumWorse+1), sNumBetter+1,true));

		// Worse entries are ranked after us and score 1745 * (sNumWorse-i), e.g. two give 3490
		// and 1745.
		for(int i=0;i<sNumWorse;i++)
		{
			scores.append(new HighScore("Worse" + i, 1745*(sNumWorse-i),sNumBetter+2+i,false));
		}

		return scores;
	}

	public static boolean networkErrorOccurred()
	{
		return false;
	}

	public static boolean isEnabled()
	{
		return true;
	}
}
