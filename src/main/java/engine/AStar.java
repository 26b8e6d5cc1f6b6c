package engine;

import cross.Vector;

public class AStar
{
	public MapLayer mMap;
	public Vector mOpen;
	public Vector mClosed;
	
	public int[] mSolidTiles;
	
	public AStar( MapLayer _map, int[] solidTiles )
	{
		mMap = _map;
		mSolidTiles = solidTiles;
		
		mOpen	= new Vector();
		mClosed	= new Vector();
	}
	
	/**
	 * Returns the source node, linked through path fields to the target, or null if unreachable.
	 * Each of the four moves costs 1.
	 */
	public AStarNode findPath4Way(int _sourceX, int _sourceY, int _targetX, int _targetY)
	{
		mOpen.clear();
		mClosed.clear();
		
		int numAdjacents;

		numAdjacents = 4;
		int[] adjacentX = {0,1,0,-1};
		int[] adjacentY = {-1,0,1,0};

		// cost of a step to each adjacent
		int[] adjacentDistance = {1,1,1,1};
		
		// Source starts with g 0; if it is the target, the first pass ends the search with a
		// one-node path.
		mOpen.append(
			new AStarNode( _sourceX, _sourceY, null, 0, distance(_sourceX, _sourceY, _targetX, _targetY) )
		);
		
		AStarNode currentNode = null;
		int x, y;
		
		// Runs until the target is taken as current node or no open node remains.
		do
		{
			// looking for OPEN node with lowest F
			currentNode = (AStarNode) mOpen.get( 0 );
			for (int i = 1; i < mOpen.size(); i++)
			{
				AStarNode n = (AStarNode) mOpen.get(i);
				if (n.f < currentNode.f)
				{
					currentNode = n;
				}
			}

			x = currentNode.x;
			y = currentNode.y;

			// remove this node from OPEN
			mOpen.remove(currentNode);

			// add to CLOSED
			mClosed.append(currentNode);

			// for each adjacent...
			for (int adjIndex = 0; adjIndex < numAdjacents; adjIndex++)
			{
				int adjX, adjY;
				adjX = x + adjacentX[adjIndex];
				adjY = y + adjacentY[adjIndex];

				int tile = mMap.get(adjX, adjY);
				
				boolean isSolid = false;
				for (int j = 0; j < mSolidTiles.length; j++)
				{
					if ( tile == mSolidTiles[j] )
					{
						isSolid = true;
						break;
					}
				}

				// skip wall tiles
				if (isSolid)
				{
					continue;
				}
				
				// skip CLOSED tiles
				if (coorOnList(mClosed, adjX, adjY ) != null)
				{
					continue;
				}

				// gValue for this adjacent
				int adjG = currentNode.g + adjacentDistance[ adjIndex ];

				// An open node is reparented only when this route reaches it cheaper; setG
				// refreshes its f.
				AStarNode adjacent = coorOnList( mOpen, adjX, adjY );
				
				// not a tile we've already evaluated
				if (adjacent == null)
				{
					mOpen.append(
						new AStarNode(
							adjX,
							adjY,
							currentNode,
							adjG,
							distance(adjX, adjY, _targetX, _targetY)
						)
					);
					
				}
				else if (adjacent.g > adjG)
				{
					// its already in the open list
					adjacent.parent = currentNode;
					adjacent.setG(adjG);
				}
			}
		} while ( ( x != _targetX || y != _targetY ) && mOpen.size() > 0 );
		
		// failed to find a path
		if (x != _targetX || y != _targetY)
		{
			return null;
		}

		// construct the path from finish to start
		while (currentNode.parent != null)
		{
			// Link each parent forward to its child; the walk ends at the source, the only
			// parentless node, which is returned.
			currentNode.parent.path = currentNode;
			currentNode = currentNode.parent;
		} // end while
		
		return currentNode;
	}
	
	/**
	 * Linear scan, so each lookup costs the list's length.
	 */
	public AStarNode coorOnList(Vector _list, int _x, int _y)
	{
		int len = _list.size();
		for (int j=0; j<len; j++)
		{
			AStarNode n = (AStarNode) _list.get(j);
			if (n.isAt(_x, _y))
			{
				return n;
			}
		}
		return null;
	}
	
	/**
	 * Manhattan distance, e.g. (1,2) to (4,0) gives 3+2 = 5.
	 */
	public int distance(int _x1, int _y1, int _x2, int _y2)
	{
		int dx = M.abs(_x2 - _x1);
		int dy = M.abs(_y2 - _y1);

		return dx+dy;
	}
}
