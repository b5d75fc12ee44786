package unnamed;

/** A connection of the pool: its TLS handshake and whether it carries several streams (HTTP/2). */
public class PooledConnection {
    public final okhttp3.Handshake handshake;
    public final boolean multiplexed;

    public PooledConnection(okhttp3.Handshake handshake, boolean multiplexed) {
        this.handshake = handshake;
        this.multiplexed = multiplexed;
    }

    public boolean isMultiplexed() {
        return multiplexed;
    }
}
