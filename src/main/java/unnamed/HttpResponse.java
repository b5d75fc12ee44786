/*
 * Holds one HTTP response as final fields filled from a Builder. The Builder starts either empty
 * or as a copy of an existing response, and build() checks that a request and a non-negative code
 * were set before creating the response.
 */
package unnamed;

/** An HTTP response: status code, headers, body and the request it answers. */
public class HttpResponse {
    public final HttpRequest request;
    public final int code;
    public final okhttp3.Headers headers;
    public final okhttp3.ResponseBody body;
    public final okhttp3.Handshake handshake;
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;

    public HttpResponse(Builder builder) {
        this.request = builder.request;
        this.code = builder.code;
        this.headers = builder.headers;
        this.body = builder.body;
        this.handshake = builder.handshake;
        this.sentRequestAtMillis = builder.sentRequestAtMillis;
        this.receivedResponseAtMillis = builder.receivedResponseAtMillis;
    }

    public static class Builder {
        public HttpRequest request;
        /**
         * -1 marks a code that was never set, so build() fails unless one is given; headers start
         * as an empty set rather than null.
         */
        public int code = -1;
        public okhttp3.Headers headers = new okhttp3.Headers.Builder().build();
        public okhttp3.ResponseBody body;
        public okhttp3.Handshake handshake;
        public long sentRequestAtMillis;
        public long receivedResponseAtMillis;

        public Builder() {
        }

        /**
         * Copies every field, so a caller can replace one, such as the body, and build a new
         * response from the rest.
         */
        public Builder(HttpResponse response) {
            this.request = response.request;
            this.code = response.code;
            this.headers = response.headers;
            this.body = response.body;
            this.handshake = response.handshake;
            this.sentRequestAtMillis = response.sentRequestAtMillis;
            this.receivedResponseAtMillis = response.receivedResponseAtMillis;
        }

        public HttpResponse build() {
            if (request == null) {
                throw new IllegalStateException("request == null");
            }
            // Any code below zero, including the default -1, is rejected; a code of 0 passes.
            if (code < 0) {
                throw new IllegalStateException("code < 0: " + code);
            }
            return new HttpResponse(this);
        }
    }
}
