/*
 * Every method here does nothing: load, setLayer, setTile, drawBG and drawBGT have empty bodies,
 * getLayer, getWidth, getHeight and getTile return 0, and tl, tr, bl and br return false, whatever
 * the arguments. Callers thus see a 0 by 0 map whose layer never changes.
 */
package cross;

public class Mappy
{
	public static void load(String mapResourceId, String textureResourceId)
	{

	}

	public static void setLayer(int layer)
	{
	}

	public static int getLayer()
	{
		return 0;
	}

	public static int getWidth()
	{
		return 0;
	}

	public static int getHeight()
	{
		return 0;
	}

	public static int getTile(int x, int y)
	{
		return 0;
	}

	public static void setTile(int x, int y, int tile)
	{
	}

	public static void drawBG(int mx, int my, int w, int h,
			double x, double y,
			double z, double xadd, double yadd)
	{
	}

	public static void drawBGT(int mx, int my, int w, int h,
			double x, double y,
			double z, double xadd, double yadd)
	{
	}

	public static boolean tl(int x, int y)
	{
		return false;
	}

	public static boolean tr(int x, int y)
	{
		return false;
	}

	public static boolean bl(int x, int y)
	{
		return false;
	}

	public static boolean br(int x, int y)
	{
		return false;
	}
}
