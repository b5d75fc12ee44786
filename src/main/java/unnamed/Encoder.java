/*
 * Writes a value to an output stream, reporting success, with a string id.
 */
package unnamed;

import java.io.OutputStream;

public interface Encoder<T> {
    boolean encode(T t, OutputStream outputStream);

    String getId();
}
