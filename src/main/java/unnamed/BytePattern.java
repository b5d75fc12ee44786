package unnamed;

/** Bytes searched for in a source. */
public class BytePattern extends ImmutableBytes {
    public BytePattern(okio.ByteString bytes) {
        super(bytes);
    }
}
