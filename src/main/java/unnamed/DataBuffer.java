/*
 * Extends ByteArrayOutputStream with a writeByte that returns the buffer, so writes can be
 * chained.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/** A growing byte buffer. */
public class DataBuffer extends ByteArrayOutputStream {
    public DataBuffer writeByte(byte b) {
        write(b);
        return this;
    }
}
