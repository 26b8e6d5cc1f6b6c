/*
 * Alignment bit flags: LEFT, RIGHT and CENTER (their union) use the low two bits, while TOP,
 * BOTTOM and MIDDLE (their union) use the next two, so one value from each axis can be combined
 * with OR.
 */
package engine;

public class Align
{
	public static final int DEFAULT    = 0x00;
	public static final int LEFT       = 0x01;
	public static final int RIGHT      = 0x02;
	public static final int CENTER     = 0x03;
	public static final int HORIZONTAL = CENTER;
	
	public static final int TOP        = 0x04;
	public static final int MIDDLE     = 0x0C;
	public static final int BOTTOM     = 0x08;
	public static final int VERTICAL   = MIDDLE;
}
