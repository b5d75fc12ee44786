package unnamed;

import java.util.Objects;

/** Argument checks: a null value throws NullPointerException with the given message. */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value, String message) {
        return Objects.requireNonNull(value, message);
    }
}
