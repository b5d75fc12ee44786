package unnamed;

/** String building helpers; StringHelper is the same helper under another name. */
public class StringUtils {

    protected StringUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return newBuilder(start);
    }

    public static StringBuilder concat(String first, String second) {
        return newBuilder(first).append(second);
    }

    /** The builder's text followed by the two parts. */
    public static String joinPath(StringBuilder builder, String part, String end) {
        return builder.append(part).append(end).toString();
    }

    /** (a - b) * t + c: with b == c, the value t of the way from b to a. */
    public static float interpolate(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }
}
