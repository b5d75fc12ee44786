/*
 * Decodes a T source into a Z result for a given width and height, and names itself by a string
 * id.
 */
package unnamed;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    Result<Z> decode(T source, int width, int height) throws IOException;

    String getId();
}
