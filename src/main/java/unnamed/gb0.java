package unnamed;

/** The null check as the single source names it. */
public final class gb0 {
    private gb0() {
    }

    public static <T> T a(T value, String message) {
        return Preconditions.checkNotNull(value, message);
    }
}
