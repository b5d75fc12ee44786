/*
 * okio Timeout that forwards every overridden query and setter to a required delegate, so callers
 * configure and check the wrapped timeout through this object.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Timeout;

/**
 * Each overridden call goes to delegate. Returned Timeout values are the delegate's, not this wrapper.
 */
public class DelegatingTimeout extends Timeout {
    /**
     * Not final, so it can be swapped after construction; later calls then go to the new delegate.
     */
    public Timeout delegate;

    public DelegatingTimeout(Timeout delegate) {
        // Fails fast at construction, so none of the forwarding methods needs a null check.
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    @Override public Timeout timeout(long timeout, TimeUnit unit) {
        return delegate.timeout(timeout, unit);
    }

    @Override public Timeout clearTimeout() {
        return delegate.clearTimeout();
    }

    @Override public long deadlineNanoTime() {
        return delegate.deadlineNanoTime();
    }

    @Override public boolean hasDeadline() {
        return delegate.hasDeadline();
    }

    @Override public void throwIfReached() throws IOException {
        delegate.throwIfReached();
    }

    /**
     * The setters return the delegate, so chained calls continue on the delegate and not on this
     * wrapper.
     */
    @Override public Timeout deadlineNanoTime(long time) {
        return delegate.deadlineNanoTime(time);
    }

    @Override public Timeout clearDeadline() {
        return delegate.clearDeadline();
    }
}
