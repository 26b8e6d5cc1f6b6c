/*
 * A road joins two cities, and its constructor registers the road with each city under the
 * direction given for that city; setPickup can attach an optional pickup afterwards.
 */
package game.flow;

public class Road
{
	public final City mCity1;
	public final City mCity2;

	public final int mMapNumber;

	public Pickup		mPickup;

	public final int mDifficulty;

	public Road(int _mapNumber, int _city1Direction, City _city1, int _city2Direction, City _city2, int _difficulty)
	{
		mMapNumber = _mapNumber;
		
		mCity1 = _city1;
		mCity2 = _city2;

		mDifficulty = _difficulty;

		mCity1.setRoad(_city1Direction, this);
		mCity2.setRoad(_city2Direction, this);
	}

	/**
	 * It returns this so the call can be chained onto the constructor.
	 */
	public Road setPickup(Pickup _pickup)
	{
		mPickup = _pickup;

		return this;
	}
}
