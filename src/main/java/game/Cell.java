/*
 * Constant texture ids numbered 0 to 47, along with compression and scaler type codes. The ids
 * index the parallel static arrays below.
 */
package game;

public class Cell {
public static final transient int 	ask_around_button=0,	audioButton=1,	boldFont2x=2,	boldFont4x=3,	boot_stars=4,	bullets=5;
public static final transient int	city1=6,	city2=7,	city3=8,	city4=9,	city5=10,	city6=11,	city7=12;
public static final transient int	city8=13,	creditsButton=14,	defaultFont=15,	drone_blue=16,	drone_orange=17,	drop=18;
public static final transient int	exit_town_button=19,	explosion=20,	faces=21,	finale=22,	font1x=23,	font4x=24;
public static final transient int	fontTall=25,	helpButton=26,	infoButton=27,	intro=28,	map_tiles=29,	menuBorder=30;
public static final transient int	menuBorder2=31,	mine=32,	openfeint=33,	outlined2x=34,	outlined3x=35,	pagerIcons=36;
public static final transient int	repairs_button=37,	road_map=38,	rom12logo=39,	rubble=40,	tank=41,	tape=42;
public static final transient int	text_box=43,	town_background=44,	van=45,	van2=46,	zion=47;
public static final transient int COMPRESSION_TYPE_PNG=0, COMPRESSION_TYPE_PVR4=1, COMPRESSION_TYPE_PVR2=2;
public static final transient int SCALER_TYPE_NEAREST= 0, SCALER_TYPE_LINEAR=1;
/**
 * _offsets and _atlasIds each hold 48 entries, one per id in id order, and _offsets rises with the
 * id.
 */
public static transient int[] _offsets = {0,4,8,264,520,522,524,525,526,527,528,529,530,531,532,536,792,800,808,812,816,819,831,832,1088,1344,1600,1604,1608,1609,1865,1874,1883,1885,1889,2145,2401,2404,2408,2409,2410,2411,2419,2420,2421,2422,2430,2438};
public static transient String[] _atlasIds = {"atlas0","atlas0","atlas0","atlas0","atlas0","atlas0","atlas1","atlas1","atlas1","atlas1","atlas1","atlas1","atlas1","atlas1","atlas0","atlas0","atlas0","atlas0","atlas0","atlas0","atlas0","atlas0","atlas1","atlas0","atlas0","atlas0","atlas0","atlas0","atlas1","atlas0","atlas0","atlas0","atlas0","atlas0","atlas0","atlas0","atlas0","atlas0","atlas0","atlas1","atlas1","atlas0","atlas1","atlas0","atlas0","atlas0","atlas0","atlas1"};
/**
 * Both arrays are sized 48 to match the ids, and their zero defaults equal COMPRESSION_TYPE_PNG
 * and SCALER_TYPE_NEAREST for every id until entries are assigned.
 */
public static transient int[] _atlasTypes = new int[48];
public static transient int[] _atlasScalerTypes = new int[48];
/**
 * These three have no initializer, so they stay null until assigned.
 */
public static transient int[] _widths;
public static transient int[] _heights;
public static transient short[] _uvs;
}
