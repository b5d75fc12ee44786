package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * A timeout and a deadline (Okio's Timeout): a(long, TimeUnit) sets the timeout, b() clears it,
 * c() reads the deadline, d() tells whether one is set, e() throws once it has passed, a(long) sets
 * it and a() clears it.
 */
public class bi0 {
    public boolean hasDeadline;
    public long deadlineNanoTime;
    public long timeoutNanos;

    public bi0 a(long timeout, TimeUnit unit) {
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout < 0: " + timeout);
        }
        timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public bi0 b() {
        timeoutNanos = 0;
        return this;
    }

    public long c() {
        if (!hasDeadline) {
            throw new IllegalStateException("No deadline");
        }
        return deadlineNanoTime;
    }

    public boolean d() {
        return hasDeadline;
    }

    public void e() throws IOException {
        if (Thread.interrupted()) {
            throw new InterruptedIOException("thread interrupted");
        }
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }

    public bi0 a(long deadlineNanoTime) {
        this.hasDeadline = true;
        this.deadlineNanoTime = deadlineNanoTime;
        return this;
    }

    public bi0 a() {
        hasDeadline = false;
        return this;
    }
}
