package unnamed;

/** Which ad networks the screens may use. */
public final class AppConfig {
    public static boolean adsEnabled = true;
    public static boolean facebookAdsEnabled = true;

    private AppConfig() {
    }
}
