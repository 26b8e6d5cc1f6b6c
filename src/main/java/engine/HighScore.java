/*
 * Mutable record of a name, score, rank and local-user flag; the empty constructor leaves Java
 * defaults.
 */
package engine;

public class HighScore
{
	public String name;
	public int score;
	public int rank;
	public boolean isLocalUser;
	
	public HighScore()
	{
		
	}
	
	public HighScore(String _name, int _score, int _rank, boolean _isLocalUser)
	{
		name = _name;
		score = _score;
		rank = _rank;
		isLocalUser = _isLocalUser;
	}
	
}
