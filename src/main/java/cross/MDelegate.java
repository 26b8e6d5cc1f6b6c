package cross;

/**
 * we don't want this package to import anything whatsoever
 * so we bypass it for math helpers
 */
public class MDelegate
{
	/**
	 * generates a random non-negative integer
	 */
	public static int rand()
	{
		// Math.random is below 1.0, so the result is never Integer.MAX_VALUE itself.
		return (int)(Math.random() * Integer.MAX_VALUE);
	}

	public static float floor(float x)
	{
		return (float)Math.floor(x);
	}

	public static float sin(float d)
	{
		return (float)Math.sin(d);
	}

	public static float sqrt(float d)
	{
		return (float)Math.sqrt(d);
	}

	public static float pow(float d1, float d2)
	{
		return (float)Math.pow(d1, d2);
	}

	public static float cos(float d)
	{
		return (float)Math.cos(d);
	}

	public static float atan2(int y, int x)
	{
		// Takes y first and returns radians in [-pi, pi].
		return (float)Math.atan2(y, x);
	}
}
