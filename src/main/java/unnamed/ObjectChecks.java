package unnamed;

/** Argument checks of the reactive sources. */
public final class ObjectChecks {
    public static <T> T requireNonNull(T object, String message) {
        return AppUtils.checkNotNull(object, message);
    }
}
