package unnamed;

/** A source of bytes (Okio Source). */
public interface ByteSource extends okio.Source {
}
