package android.pay;

/**
 * 广告位ID
 */
public class AppConst{
    // Placeholder code ids: the game's own code ids from the ad network go here.
    public static String bannerId = "900000001";
    /**
     * MainActivity loads the splash from this id before the banner.
     */
    public static String splashId = "900000002";
}
