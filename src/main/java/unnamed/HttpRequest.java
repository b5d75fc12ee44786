package unnamed;

import java.io.IOException;

/** An HTTP request: method, headers and body (null for none). */
public class HttpRequest {
    public final String method;
    public final okhttp3.Headers headers;
    public final Body body;

    public HttpRequest(String method, okhttp3.Headers headers, Body body) {
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    /** A request body that writes itself to the stream's output. */
    public abstract static class Body {
        public abstract long contentLength() throws IOException;

        public abstract void writeTo(BufferedOutput out) throws IOException;
    }
}
