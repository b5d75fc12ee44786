/*
 * Holder of an image request's header map whose equality, hash and text all come from the map, so
 * two instances with equal maps behave as the same key.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** The headers of an image request; DEFAULT has none. */
public final class RequestHeaders {
    /**
     * Shared empty instance; it equals any RequestHeaders built with an empty map.
     */
    public static final RequestHeaders DEFAULT = new RequestHeaders(Collections.<String, String>emptyMap());
    public final Map<String, String> headers;

    public RequestHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RequestHeaders && headers.equals(((RequestHeaders) o).headers);
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }

    @Override
    public String toString() {
        return headers.toString();
    }
}
