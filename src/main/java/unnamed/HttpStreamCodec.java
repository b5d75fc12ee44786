package unnamed;

import java.io.IOException;

/** Writes a request to a stream and reads its response back (HTTP/1 or HTTP/2). */
public interface HttpStreamCodec {
    void writeRequestHeaders(HttpRequest request) throws IOException;

    okio.Sink createRequestBody(HttpRequest request, long contentLength) throws IOException;

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    /** The response's status and headers; null when expectContinue and the server said 100. */
    HttpResponse.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    okhttp3.ResponseBody openResponseBody(HttpResponse response) throws IOException;
}
