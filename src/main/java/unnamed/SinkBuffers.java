/*
 * Each call wraps the okio sink in a new BufferedOutputImpl.
 */
package unnamed;

/** Buffers a sink. */
public final class SinkBuffers {
    public static BufferedOutput buffer(okio.Sink sink) {
        return new BufferedOutputImpl(sink);
    }
}
