package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

/**
 * Buffered stream that ends at a byte limit or on thread interrupt, and fails once a deadline
 * passes. The deadline is measured from creation, not from each read.
 */
public final class TimeoutInputStream
extends BufferedInputStream {

    public TimeoutInputStream
    (final InputStream inputStream, final int bufferSize,
    final int byteLimit) {
        super(inputStream, bufferSize);
        AppUtils.checkArgument(byteLimit >= 0);
        limit = byteLimit;
        remaining = byteLimit;
        limited = byteLimit != 0;
        // The timeout clock starts here, so timeoutNanos bounds total time since creation.
        startNanos = System.nanoTime();
    }

    /**
     * Whether reads are capped at a byte limit.
     */
    public final boolean limited;

    /**
     * Byte limit given to the constructor; 0 means no limit.
     */
    public final int limit;

    /**
     * Creation time, from System.nanoTime().
     */
    public long startNanos;

    /**
     * Read timeout in nanoseconds; 0 disables it.
     */
    public long timeoutNanos;

    /**
     * Flag that indicates this stream has been interrupted.
     */
    public boolean interrupted;

    /**
     * Bytes still allowed to be read when the stream is limited.
     */
    public int remaining;

    /**
     * Wraps the given stream in a {@code TimeoutInputStream} unless it
     * already is one, in which case it is returned unchanged.
     *
     * @param stream the InputStream to wrap.
     * @param bufferSize the buffer size to use when reading.
     * @param byteLimit the limit number of bytes to read.
     * @return the wrapped TimeoutInputStream
     */
    public static TimeoutInputStream wrap
    (final InputStream stream, final int bufferSize,
    final int byteLimit) {
        if (stream instanceof TimeoutInputStream) {
            // An existing instance is returned as is. Its buffer size and limit stay, and the new
            // arguments are ignored.
            return (TimeoutInputStream)stream;
        } else {
            return new TimeoutInputStream(stream, bufferSize, byteLimit);
        }
    }

    /*
    * Returns -1 once the thread was interrupted or the byte limit is used up,
    * throws a {@code SocketTimeoutException} once the timeout has passed,
    * and returns 0 when the underlying read times out.
    */
    @Override
    public int read(final byte[] buffer, final int offset, int lngth)
    throws IOException {

        // interrupted or limit reached?
        if (interrupted || (limited && (remaining <= 0))) {
            return -1;
        }

        // thread interrupted?
        if (Thread.interrupted()) {

            // set interrupted flag
            interrupted = true;
            // Thread.interrupted clears the thread's flag. The field keeps it, so later reads also
            // return -1.
            return -1;
        }

        // timeout exceeded?
        if ((timeoutNanos != 0) && ((System.nanoTime() - startNanos) > timeoutNanos)) {
            // Checked only before a read starts. A read already blocked is not cut short by this
            // check.
            throw new SocketTimeoutException("Read timeout");
        }

        // adjust the length in case of byte limit reached
        if (limited && (lngth > remaining)) {
            // With 30 bytes left and a request for 64, at most 30 are read.
            lngth = remaining;
        }

        try {

            // read as usual
            int result;
            result = super.read(buffer, offset, lngth);
            remaining -= result;
            return result;

        } catch (SocketTimeoutException e) {
            // A socket timeout reports 0 bytes instead of failing, so callers must loop.
            return 0;
        }
    }

    /**
     * Bytes still allowed when mark was last called.
     */
    public int markRemaining;

    /**
     * Redefine mark to keep the accounting at the mark.
     */
    @Override
    public synchronized void mark(final int readlimit) {
        super.mark(readlimit);
        markRemaining = remaining;
    }

    /**
     * Redefine reset to fix accounting.
     */
    @Override
    public void reset()
    throws IOException {
        super.reset();
        // With limit 100 and 40 bytes read before the mark, remaining becomes 60 again.
        remaining = markRemaining;
    }
}
