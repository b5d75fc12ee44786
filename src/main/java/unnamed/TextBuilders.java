package unnamed;

/** Starts a StringBuilder with the given text. */
public final class TextBuilders {
    private TextBuilders() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
