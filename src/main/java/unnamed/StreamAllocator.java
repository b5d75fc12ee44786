package unnamed;

/** Finds the connection of a call's streams; after noNewStreams() it takes none more. */
public class StreamAllocator {
    public final PooledConnection connection;
    public boolean noNewStreams;

    public StreamAllocator(PooledConnection connection) {
        this.connection = connection;
    }

    public PooledConnection connection() {
        return connection;
    }

    public void noNewStreams() {
        noNewStreams = true;
    }
}
