package unnamed;

/** Null checks of arguments and values, with the name in the message. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void checkNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static void throwParameterIsNull(String parameter) {
        throw new IllegalArgumentException("Parameter specified as non-null is null: " + parameter);
    }
}
