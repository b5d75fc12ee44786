package unnamed;

/** Writes a loaded resource to the disk cache. */
public interface ResourceEncoder<T> extends TypedSource<T> {
}
