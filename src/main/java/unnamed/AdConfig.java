package unnamed;

/** Whether the app shows ads, and from which network. Ads are on; the ad SDKs are stand-ins (stubs/) whose ads never load. */
public final class AdConfig {
    public static boolean adsEnabled = true;
    public static boolean isAdEnabled = true;
    public static boolean interstitialEnabled = true;
    public static boolean facebookEnabled = true;
    public static boolean isAudienceNetworkEnabled = true;

    private AdConfig() {
    }
}
