package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * Performs the exchange itself: writes the request to the stream, reads the response back and
 * never passes it further down the chain.
 */
public final class HttpExchangeInterceptor implements RequestInterceptor {

    public final boolean allowUpgrade;

    public HttpExchangeInterceptor(boolean allowUpgrade) {
        this.allowUpgrade = allowUpgrade;
    }

    @Override
    public HttpResponse intercept(RequestInterceptor.Chain chain) throws IOException {
        InterceptorChain realChain = (InterceptorChain) chain;
        HttpStreamCodec httpCodec = realChain.codec;
        StreamAllocator streamAllocation = realChain.streamAllocator;
        PooledConnection connection = realChain.connection;
        HttpRequest request = realChain.request;
        // Taken before the headers are written, so sentRequestAtMillis covers the whole write.
        long sentRequestMillis = System.currentTimeMillis();

        httpCodec.writeRequestHeaders(request);

        HttpResponse.Builder responseBuilder = null;
        if (AppUtils.permitsRequestBody(request.method) && request.body != null) {
            // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
            // Continue" response before transmitting the request body. If we don't get that, return
            // what we did get (such as a 4xx response) without ever transmitting the request body.
            if ("100-continue".equalsIgnoreCase(request.headers.get("Expect"))) {
                // Headers must be flushed before waiting, or the server never sees the Expect
                // header and no early reply can come.
                httpCodec.flushRequest();
                responseBuilder = httpCodec.readResponseHeaders(true);
            }

            if (responseBuilder == null) {
                // Write the request body if the "Expect: 100-continue" expectation was met.
                BufferedOutput requestBodyOut = SinkBuffers.buffer(
                        httpCodec.createRequestBody(request, request.body.contentLength()));
                request.body.writeTo(requestBodyOut);
                ((BufferedOutputImpl) requestBodyOut).close();
            } else if (!connection.isMultiplexed()) {
                // If the "Expect: 100-continue" expectation wasn't met, prevent the HTTP/1 connection
                // from being reused. Otherwise we're still obligated to transmit the request body to
                // leave the connection in a consistent state.
                streamAllocation.noNewStreams();
            }
        }

        // Runs on every path, including when the body was skipped after an early reply.
        httpCodec.finishRequest();

        if (responseBuilder == null) {
            // Read here only when the 100-continue wait produced no early reply.
            responseBuilder = httpCodec.readResponseHeaders(false);
        }

        responseBuilder.request = request;
        responseBuilder.handshake = streamAllocation.connection().handshake;
        responseBuilder.sentRequestAtMillis = sentRequestMillis;
        responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
        HttpResponse response = responseBuilder.build();

        int code = response.code;
        // With allowUpgrade, a 101 gets an empty body and openResponseBody is never called, so the
        // stream is left unread.
        if (allowUpgrade && code == 101) {
            // Upgraded connection: the response gets an empty body.
            HttpResponse.Builder newBuilder = new HttpResponse.Builder(response);
            newBuilder.body = HttpUtils.EMPTY_BODY;
            response = newBuilder.build();
        } else {
            HttpResponse.Builder newBuilder = new HttpResponse.Builder(response);
            newBuilder.body = httpCodec.openResponseBody(response);
            response = newBuilder.build();
        }

        // A "Connection: close" on either the request or the response stops new streams on this
        // allocation.
        if ("close".equalsIgnoreCase(response.request.headers.get("Connection"))
                || "close".equalsIgnoreCase(response.headers.get("Connection"))) {
            streamAllocation.noNewStreams();
        }

        // 204 and 205 must carry no body; a 204 with Content-Length 12 throws here after the body
        // has been opened.
        if ((code == 204 || code == 205) && response.body.contentLength() > 0) {
            throw new ProtocolException(
                    "HTTP " + code + " had non-zero Content-Length: " + response.body.contentLength());
        }

        return response;
    }
}
