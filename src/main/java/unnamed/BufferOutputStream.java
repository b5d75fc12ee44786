/*
 * Adapts a DataBuffer to the OutputStream API: single bytes and byte ranges are passed straight to
 * the buffer, while flush and close do nothing, so the buffer stays writable after close.
 */
package unnamed;

import java.io.OutputStream;

public class BufferOutputStream extends OutputStream {
    public final DataBuffer buffer;

    public BufferOutputStream(DataBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public String toString() {
        return this.buffer + ".outputStream()";
    }

    @Override
    public void write(int b) {
        this.buffer.writeByte((byte) b);
    }

    @Override
    public void write(byte[] data, int offset, int byteCount) {
        this.buffer.write(data, offset, byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
