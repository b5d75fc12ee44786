package unnamed;

import java.nio.charset.Charset;

/** A body's content type (OkHttp MediaType). */
public class MediaTypeInfo {
    public final okhttp3.MediaType type;

    public MediaTypeInfo(okhttp3.MediaType type) {
        this.type = type;
    }

    /** The charset the type names, or the given one. */
    public Charset charset(Charset defaultValue) {
        return type.charset(defaultValue);
    }
}
