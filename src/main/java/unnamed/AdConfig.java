package unnamed;

/** Whether the app shows ads, and from which network. */
public final class AdConfig {
    public static boolean adsEnabled = false;
    public static boolean isAdEnabled = false;
    public static boolean interstitialEnabled = false;
    public static boolean facebookEnabled = false;
    public static boolean isAudienceNetworkEnabled = false;

    private AdConfig() {
    }
}
