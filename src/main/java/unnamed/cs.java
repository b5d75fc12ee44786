package unnamed;

import java.io.OutputStream;

/** Writes a loaded resource (a Result) to a stream; getId names the encoder. */
public interface cs<T> {
    boolean a(Object resource, OutputStream outputStream);

    String getId();
}
