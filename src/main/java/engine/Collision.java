/*
 * Integer overlap tests between points, infinite horizontal and vertical lines, boxes given as
 * left, top, right, bottom, and circles given as center and radius. All comparisons are inclusive,
 * so touching counts as overlap. The circle tests compare squared distances, so no square root is
 * needed.
 */
package engine;

public class Collision
{
	
	public static final int CIRCLE = 0;
	public static final int AABOX  = 1;
	public static final int LINE   = 2;
	public static final int VLINE  = 3;
	public static final int HLINE  = 4;	
	
	//
	// Points
	//
	
	public static boolean point_point(int x1, int y1, int x2, int y2)
	{	
		if (x1 == x2 && y1 == y2) return true; else return false;
	} // end point_point(int,int,int,int)
	
	
	public static boolean point_hline(int x1, int y1,                     int y2)                                           { if (y1 == y2) return true; else return false; }
	public static boolean point_vline(int x1, int y1,         int x2)                                                        { if (x1 == x2) return true; else return false; }
	public static boolean point_aabox(int x1, int y1,         int l, int t, int r, int b)                                    { if (x1 >= l && x1 <= r && y1 >= t && y1 <= b) return true; else return false; }
	public static boolean point_circle(int x1, int y1,        int cx, int cy, int cr)                                        { if (((cx - x1) * (cx - x1)) + ((cy - y1) * (cy - y1)) <= (cr * cr)) return true; else return false; }
	
	//
	// Lines
	//
	
	// hline_hline can only result from identical values
	public static boolean hline_hline(int y1,         int y2)                                                                { if (y1 == y2) return true; else return false; }
	
	
	/**
	 * The line is infinite, so only y is checked against top and bottom, and l and r are ignored.
	 */
	public static boolean hline_aabox(int y1,                   int l, int t, int r, int b)                                { if (y1 >= t && y1 <= b) return true; else return false; }
	public static boolean hline_circle(int y1,                  int cx, int cy, int cr)                   
	{ 
		// z is the vertical distance from the center to the line; cy 10, y1 4 and cr 6 give z 6,
		// which counts as a touch.
		int z = (cy > y1) ? cy - y1 : y1 - cy;
		if (z <= cr) return true; else return false; 
	}
	
	
	public static boolean vline_vline(int x1,   int x2)                                                                    { if (x1 == x2) return true; else return false; }
	public static boolean vline_aabox(int x1,                   int l, int t, int r, int b)                                { if (x1 >= l && x1 <= r) return true; else return false; }
	public static boolean vline_circle(int x1,                  int cx, int cy, int cr)                   
	{ 
		int z = (cx > x1) ? cx - x1 : x1 - cx;
		if (z <= cr) return true; else return false; 
	}
	
	
	//
	// Box
	//
	
	public static boolean aabox_aabox(int l1, int t1, int r1, int b1, int l2, int t2, int r2, int b2)                          
	{ 
		// Boxes overlap unless one lies wholly left, right, above or below the other; with r1 5
		// and l2 5 the shared edge still counts.
		if (! (l1 > r2 || r1 < l2 || t1 > b2 || b1 < t2)) 
			return true; 
		else 
			return false; 
	}
	
	public static boolean aabox_circle(int l, int t, int r, int b, int cx, int cy, int cr)
	{
		// Is center inside box?
		if (point_aabox(cx, cy, l, t, r, b)) return true;
		
		// With the center above the box, test the nearer top corner, or the gap t - cy when the
		// center is between the sides; box 0,0,10,10 and center -3,-4 with radius 5 hit corner 0,0
		// at distance 5.
		if (cy <= t)
		{
			if (cx <= l)
			{
				return point_circle (l, t, cx, cy, cr);
			}
			else if (cx >= r)
			{
				return point_circle(r, t, cx, cy, cr);
			}
			else
			{
				if (t - cy <= cr) return true; else return false;
			}
		} // end if Center above box
		else if (cy >= b)
		{
			if (cx >= r)
			{
				return point_circle(r, b, cx, cy, cr);
			}
			else if (cx <= l)
			{
				return  point_circle(l, b, cx, cy, cr);
			}
			else
			{
				if (cy - b <= cr) return true; else return false;
			}
		} // end if Center below box
		else if (cx <= l)
		{
			// Here the center is strictly between top and bottom, so only the horizontal gap to
			// the nearer side matters.
			if (l - cx <= cr) return true; else return false;
		}
		else
		{
			// Reaching here means cx lies right of r, because the center is outside the box and
			// not left of it, so cx - r is positive.
			if (cx - r <= cr) return true; else return false;
		}
		
	}
	
	/**
	 * Centers 0,0 and 6,8 with radii 3 and 7 give a squared distance of 100 against a squared sum
	 * of 100, which counts as a touch.
	 */
	public static boolean circle_circle(int cx1, int cy1, int r1, int cx2, int cy2, int r2)
	{
		// 2D distance formula
		if (( (cx1 - cx2) * (cx1 - cx2) ) + ( (cy1 - cy2) * (cy1 - cy2)) <= ((r1 + r2) * (r1 + r2))) 
			return true; 
		else 
			return false;
	}
	
}
