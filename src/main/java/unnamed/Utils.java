package unnamed;

/** Argument checks of the REST responses. */
public final class Utils {
    public static <T> T checkNotNull(T object, String message) {
        return AppUtils.checkNotNull(object, message);
    }
}
