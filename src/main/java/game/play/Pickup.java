/*
 * A serializable record of one pickup: its map number, integer position and one of the PICKUPTYPE_
 * kinds, stored and searched by PickupManager.
 */
package game.play;

import java.io.Serializable;

public class Pickup implements Serializable
{
	private static final long serialVersionUID = -4772528290865401140L;
	public int mMapNum;
	public int mX;
	public int mY;
	public int mType;//what kind
	
	public static final int PICKUPTYPE_HEALTH = 0;
	public static final int PICKUPTYPE_FOOD = 1;
	public static final int PICKUPTYPE_MINES = 2;
	
	public Pickup(int _mapNum, int _x, int _y, int _type)
	{
		mMapNum = _mapNum;
		mX = _x;
		mY = _y;
		mType = _type;
	}
	
	
}
