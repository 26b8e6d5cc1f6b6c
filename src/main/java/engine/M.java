/*
 * Math helpers; floor, sin, cos, sqrt, pow, atan2 and rand forward to MDelegate, and the rest are
 * computed here.
 */
package engine;

import cross.MDelegate;

public class M
{
	static public final float PI = 3.14159265f;
	
	public static float deg2rad( float _degrees )
	{
		// The factor is PI / 180; rad2deg uses its inverse, 180 / PI.
		return _degrees * 0.017453292f;
	}
	
	public static float rad2deg( float _rads )
	{
		return _rads * 57.295776f;
	}
	
	public static int rand( int min, int max )
	{
		// Equal bounds return early, which avoids a modulo by zero; otherwise rand(3, 7) yields 3
		// to 6 for a non-negative draw, so max is excluded.
		if ( max == min )
		{
			return max;
		}
		int range = max - min;
		return (MDelegate.rand() % range) + min;
		
	}

	public static float max( float val1, float val2 )
	{
		if (val1 > val2)
		{
			return val1;
		}
		else
		{
			return val2;
		}
	}
	public static int max( int val1, int val2 )
	{
		if (val1 > val2)
		{
			return val1;
		}
		else
		{
			return val2;
		}
	}

	public static float abs( float val )
	{
		if (val < 0)
		{
			return -val;
		}
		else
		{
			return val;
		}
	}
	public static int abs( int val )
	{
		if (val < 0)
		{
			return -val;
		}
		else
		{
			return val;
		}
	}
	
	public static float floor( float x )
	{
		return MDelegate.floor( x );
	}

	static public float sin( float d )
	{
		return MDelegate.sin( d );
	}
	
	static public int emod( int value, int base )
	{
		// Negative values are shifted into 0 to base - 1: for emod(-7, 3), -7 % 3 gives -1, then
		// adding 3 and taking % 3 gives 2.
		if ( value < 0 ) 
		{
			return ((value % base) + base) % base;
		}
		else
		{
			return value % base;
		}
	}
	
	static public float sqrt( float d )
	{
		return MDelegate.sqrt( d );
	}
	
	static public float pow( float d1, float d2 )
	{
		return MDelegate.pow( d1, d2 );
	}
	
	static public float cos( float d )
	{
		return MDelegate.cos( d );
	}
	
	static public float atan2( int y, int x )
	{
		return MDelegate.atan2( y, x );
	}
	
	public static float sign(float x)
	{
		return x < 0.0f ? -1.0f : x > 0.0f ? 1.0f : 0.0f;
	}
	
	public static int sign(int x)
	{
		return x < 0 ? -1 : x > 0 ? 1 : 0;
	}
	
}
