package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/** Charset, address and string-array helpers of the HTTP client. */
public final class CharsetConstants {
    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    /** An IPv4 literal, or an IPv6 one (hex digits, colons and dots). */
    public static final Pattern IP_ADDRESS_PATTERN =
            Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    public static final Comparator<String> naturalOrder = String::compareTo;

    /** The items of first that second holds too, in first's order. */
    public static String[] intersect(Comparator<? super String> comparator, String[] first, String[] second) {
        List<String> result = new ArrayList<>();
        for (String a : first) {
            for (String b : second) {
                if (comparator.compare(a, b) == 0) {
                    result.add(a);
                    break;
                }
            }
        }
        return result.toArray(new String[0]);
    }

    public static int indexOf(Comparator<String> comparator, String[] array, String value) {
        for (int i = 0; i < array.length; i++) {
            if (comparator.compare(array[i], value) == 0) {
                return i;
            }
        }
        return -1;
    }
}
