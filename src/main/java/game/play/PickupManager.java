/*
 * Lazily creates one shared list of Pickup records; instance() also calls initPickupManager, which
 * the bare constructor skips, leaving mList null until then. findPickup scans linearly and matches
 * map number and position, ignoring type; addPickup appends without checking for duplicates.
 */
package game.play;

import cross.Vector;

import java.io.Serializable;

public class PickupManager implements Serializable
{
	private static final long serialVersionUID = -3813029563187362260L;
	public static PickupManager instanceDONTUSEDIRECTLY = null;
	
	public Vector mList;
	
	public static PickupManager instance()
	{
		if(instanceDONTUSEDIRECTLY == null)
		{
			instanceDONTUSEDIRECTLY = new PickupManager();
			instanceDONTUSEDIRECTLY.initPickupManager();
		}
		return instanceDONTUSEDIRECTLY;
	}
	
	public PickupManager()
	{
	}
	
	public void initPickupManager()
	{
		mList = new Vector();		
	}
	
	public void addPickup(int _mapNum, int _x, int _y, int _type)
	{
		Pickup pickup = new Pickup(_mapNum, _x, _y, _type);
		mList.append(pickup);
	}
	
	public boolean findPickup(int _mapNum, int _x, int _y)//true if exists
	{
		int size = mList.size();
		for(int i = 0; i < size; i++)
		{
			Pickup pickup = (Pickup) mList.get(i);
			if(pickup.mMapNum != _mapNum)
				continue;
			if(pickup.mX != _x)
				continue;
			if(pickup.mY != _y)
				continue;
			return true;//got 'm!
		}
		//didn't find it
		return false;
	}
}
