package unnamed;

/** Argument checks of the Retrofit builder. */
public final class Checks {
    public static <T> T checkNotNull(T object, String message) {
        return AppUtils.checkNotNull(object, message);
    }
}
