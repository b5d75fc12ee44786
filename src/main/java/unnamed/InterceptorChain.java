package unnamed;

/** The chain of one call: its codec, stream allocation, connection and request. */
public class InterceptorChain implements RequestInterceptor.Chain {
    public final HttpStreamCodec codec;
    public final StreamAllocator streamAllocator;
    public final PooledConnection connection;
    public final HttpRequest request;

    public InterceptorChain(HttpStreamCodec codec, StreamAllocator streamAllocator,
                            PooledConnection connection, HttpRequest request) {
        this.codec = codec;
        this.streamAllocator = streamAllocator;
        this.connection = connection;
        this.request = request;
    }
}
