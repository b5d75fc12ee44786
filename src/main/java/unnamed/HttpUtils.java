package unnamed;

/** HTTP constants. */
public final class HttpUtils {
    /** A body with no bytes. */
    public static final okhttp3.ResponseBody EMPTY_BODY = okhttp3.ResponseBody.create(null, new byte[0]);
}
