package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Each overridden call goes to delegate. Returned bi0 values are the delegate's, not this wrapper.
 */
public class DelegatingTimeout extends bi0 {
    public bi0 delegate;

    public DelegatingTimeout(bi0 delegate) {
        // A null delegate is rejected here rather than at first use.
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    @Override public bi0 a(long timeout, TimeUnit unit) {
        return delegate.a(timeout, unit);
    }

    @Override public bi0 b() {
        return delegate.b();
    }

    @Override public long c() {
        return delegate.c();
    }

    @Override public boolean d() {
        return delegate.d();
    }

    @Override public void e() throws IOException {
        delegate.e();
    }

    @Override public bi0 a(long time) {
        return delegate.a(time);
    }

    @Override public bi0 a() {
        return delegate.a();
    }
}
