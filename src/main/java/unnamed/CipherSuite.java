package unnamed;

import java.util.Comparator;

/** TLS cipher suite names. */
public final class CipherSuite {
    /** Orders names ignoring their "TLS_" or "SSL_" prefix, so both spellings of a suite are equal. */
    public static final Comparator<String> orderByName = (a, b) -> {
        for (int i = 4, limit = Math.min(a.length(), b.length()); i < limit; i++) {
            char charA = a.charAt(i);
            char charB = b.charAt(i);
            if (charA != charB) {
                return charA < charB ? -1 : 1;
            }
        }
        return Integer.compare(a.length(), b.length());
    };
}
