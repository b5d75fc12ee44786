/*
 * Reads text lines from a byte stream through an 8192-byte buffer, splitting on LF and dropping a
 * CR directly before it. The constructor accepts only the charset equal to
 * IoUtils.SUPPORTED_CHARSET. readLine and close both lock on the wrapped stream. close nulls the
 * buffer, and that null is how readLine detects a closed reader.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    public final Charset charset;
    public final InputStream in;
    /**
     * The bytes from pos up to end have been read but not yet returned; the field is null after
     * close.
     */
    public byte[] buf;
    public int pos;
    public int end;

    public LineReader(InputStream inputStream, Charset charset) {
        if (inputStream == null || charset == null) {
            // Throwing null raises a NullPointerException when either argument is missing.
            throw null;
        } else if (charset.equals(IoUtils.SUPPORTED_CHARSET)) {
            this.in = inputStream;
            this.charset = charset;
            this.buf = new byte[8192];
        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    public final void fillBuf() throws IOException {
        int read = this.in.read(this.buf, 0, this.buf.length);
        if (read == -1) {
            // End of stream surfaces as an EOFException rather than as a null line, both here and
            // mid-line in readLine.
            throw new EOFException();
        }
        this.pos = 0;
        this.end = read;
    }

    /**
     * Reads the next line terminated by LF, dropping a CR that directly precedes it.
     */
    public String readLine() throws IOException {
        synchronized (this.in) {
            if (this.buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (this.pos >= this.end) {
                fillBuf();
            }
            for (int i = this.pos; i != this.end; i++) {
                if (this.buf[i] == 10) {
                    // A CR is dropped here only when it sits in the buffer before the LF; for a
                    // line that spans refills, LineBuffer.toString strips it instead.
                    int lineEnd = (i != this.pos && this.buf[i - 1] == 13) ? i - 1 : i;
                    String str = new String(this.buf, this.pos, lineEnd - this.pos, this.charset.name());
                    this.pos = i + 1;
                    return str;
                }
            }
            // The line spans refills, so its bytes are gathered in a growable buffer sized for the
            // current tail plus 80.
            LineBuffer lineBuffer = new LineBuffer(this.end - this.pos + 80);
            while (true) {
                lineBuffer.write(this.buf, this.pos, this.end - this.pos);
                // Marks the buffer as consumed before refilling, so if fillBuf throws, the next
                // call sees pos >= end and refills instead of returning stale bytes.
                this.end = -1;
                fillBuf();
                for (int i = this.pos; i != this.end; i++) {
                    if (this.buf[i] == 10) {
                        // An LF at the start of the new chunk adds nothing, because the earlier
                        // bytes already form the whole line.
                        if (i != this.pos) {
                            lineBuffer.write(this.buf, this.pos, i - this.pos);
                        }
                        this.pos = i + 1;
                        return lineBuffer.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (this.in) {
            // A second close does nothing, so the stream is closed only once.
            if (this.buf != null) {
                this.buf = null;
                this.in.close();
            }
        }
    }

    private class LineBuffer extends ByteArrayOutputStream {
        LineBuffer(int i) {
            super(i);
        }

        @Override
        public String toString() {
            int i;
            // Example: gathered bytes "ab\r" give a count of 3 and a last byte of 13, so only "ab"
            // is decoded.
            if (count <= 0 || buf[count - 1] != 13) {
                i = count;
            } else {
                i = count - 1;
            }
            try {
                return new String(buf, 0, i, charset.name());
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
    }
}
