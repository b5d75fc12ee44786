package unnamed;

import java.nio.charset.Charset;

/** Charset constants of the disk cache's journal reader. */
public final class IoUtils {
    /** The journal is written in US-ASCII, the one charset LineReader takes. */
    public static final Charset SUPPORTED_CHARSET = Charset.forName("US-ASCII");
}
