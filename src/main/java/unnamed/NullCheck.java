package unnamed;

/** Checks a provided dependency. */
public final class NullCheck {
    public static <T> T checkNotNull(T reference, String message) {
        return AppUtils.checkNotNull(reference, message);
    }
}
