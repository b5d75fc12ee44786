/*
 * Starts an empty StringBuilder and returns the text built in it.
 */
package unnamed;

/** Builds text from pieces. */
public final class TextJoiner {
    public static StringBuilder create() {
        return new StringBuilder();
    }

    public static String join(StringBuilder builder) {
        return builder.toString();
    }
}
