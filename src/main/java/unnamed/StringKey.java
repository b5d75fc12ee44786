/*
 * Wraps one string as a cache key. Its digest, equality and hash all come from the value alone, so
 * two keys with equal strings are the same key; value must not be null, since all three
 * dereference it.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/** A key made of one string. */
public class StringKey implements BaseKey {
    public final String value;

    public StringKey(String value) {
        this.value = value;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // UTF-8 gives the same bytes on every device, whatever its default charset.
        messageDigest.update(value.getBytes("UTF-8"));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringKey && value.equals(((StringKey) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
