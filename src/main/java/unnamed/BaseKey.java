package unnamed;

/** A cache signature key. */
public interface BaseKey extends DigestKey {
}
