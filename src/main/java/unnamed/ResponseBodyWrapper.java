package unnamed;

import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

/** A response body (OkHttp ResponseBody) and the reader made over it once. */
public class ResponseBodyWrapper implements Closeable {
    public final okhttp3.ResponseBody body;
    public Reader cachedReader;

    public ResponseBodyWrapper(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public MediaTypeInfo contentType() {
        okhttp3.MediaType type = body.contentType();
        return type == null ? null : new MediaTypeInfo(type);
    }

    public InputStream byteStream() {
        return body.byteStream();
    }

    @Override
    public void close() {
        body.close();
    }

    /** Reads the body's bytes in the given charset. */
    public static class CharsetReader extends InputStreamReader {
        public CharsetReader(InputStream in, Charset charset) {
            super(in, charset);
        }
    }
}
