package engine;

/**
 * path stays null until AStar rebuilds a route from start toward target.
 */
public class AStarNode
{
	public int x;      
	public int y;
	
	public AStarNode parent;
	public AStarNode path;
	
	public int g; // cost to tile (tiles away from origin)
	public int h; // (guess at) how many tiles away from finish (0 = finished).
	public int f; // f = g + h
	
	public AStarNode(
		int _x, int _y, AStarNode _parent, int _g, int _h
	)
	{
		x = _x;
		y = _y;
		parent = _parent;
		
		g = _g;
		h = _h;
		
		f = _g + _h;
	}

	public boolean isAt(int _x, int _y)
	{
		return (x == _x && y == _y);
	}
	
	/**
	 * Keeps f equal to g + h whenever g changes.
	 */
	public void setG(int _g)
	{
		g = _g;
		f = g + h;
	}
	
}
