package unnamed;

/** An immutable byte sequence (Okio ByteString). */
public class ImmutableBytes {
    public final okio.ByteString bytes;

    public ImmutableBytes(okio.ByteString bytes) {
        this.bytes = bytes;
    }
}
