/*
 * Holds static string settings for OpenFeint: a product key and secret, short and long display
 * names, and numeric identifiers. The identifiers are grouped by a per-game name prefix. Some are
 * named for individual feats or completions, and the others for a whole game or for a phase or
 * mode within one. The class has no logic; it only stores values.
 */
package game;

public class OpenFeintOptions
{
    public static String productKey = "YOUR_PRODUCT_KEY";
    public static String productSecret = "YOUR_PRODUCT_SECRET";
    public static String shortName = "P1XL Party";
    public static String longName = "P1XL Party";
    
    /**
     * Identifiers named for completions and feats, kept as strings rather than numbers.
     */
    public static String SPLATFORM_COMPLETED = "944842";
    public static String WANDERERS_COMPLETED = "944852";
    public static String MARZ_WRAPPED = "944862";
    
    public static String WANDERERS_DEATH_AFTER_NIGHT = "995522";
    public static String WANDERERS_SPEEDY_KNIGHT = "995532";
    public static String MARZ_NO_MISSES = "996622";
    
    public static String WANDERERS_EXPLORER = "1011032";
    public static String WANDERERS_ALL_ITEMS = "1011042";
    
    public static String BOUNCED_LAST_SECOND = "1067852";
    public static String BOUNCED_EXPERT_BALL_HERDER = "1067862";
    
    public static String BATBITE_FAR_FLIER = "1394452";
    public static String BATBITE_FRUIT_FIGHTER = "1394432";
    
    /**
     * Identifiers named for a whole game, followed by ones named per phase or mode.
     */
    public static String SPLATFORM = "723977";
    public static String WANDERERS = "723987";
    public static String BOUNCED = "723997";
    public static String MARZ = "724007";
    public static String NANOFACTORY = "724017";
    public static String RACING = "724027";
    
    public static String SPLATFORM_PHASE1 = "808026";
    public static String SPLATFORM_PHASE2 = "808036";
    public static String SPLATFORM_PHASE3 = "808046";
    public static String SPLATFORM_PHASE4 = "808056";
    public static String SPLATFORM_PHASE5 = "808076";
    public static String SPLATFORM_PHASE6 = "808106";
    public static String SPLATFORM_PHASE7 = "808116";
    public static String SPLATFORM_PHASE8 = "808126";
    public static String SPLATFORM_PHASE9 = "808136";
    
    public static String BATBITE_STANDARD = "839206";
    public static String BATBITE_DAREDEVIL = "839216";
}
