/*
 * Encoder whose encode returns false for any input and never touches the stream; EMPTY is one
 * shared instance.
 */
package unnamed;

import java.io.OutputStream;

/**
 * An {@link Encoder} that never encodes anything.
 */
public class NullEncoder<T> implements Encoder<T> {
    public static final NullEncoder<?> EMPTY = new NullEncoder<>();

    @Override
    public boolean encode(T data, OutputStream os) {
        return false;
    }

    @Override
    public String getId() {
        return "";
    }
}
