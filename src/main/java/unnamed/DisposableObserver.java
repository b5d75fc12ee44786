/*
 * Base observer that keeps its upstream DisposableHandle in one atomic reference. setDisposable
 * and dispose both delegate to DisposableRefs on that reference, while subclasses supply the
 * result callbacks.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableObserver<T> implements ResultObserver<T>, DisposableHandle {

    public final AtomicReference<DisposableHandle> disposable = new AtomicReference<>();

    @Override
    public final void setDisposable(DisposableHandle d) {
        DisposableRefs.setOnce(disposable, d);
    }

    @Override
    public final void dispose() {
        DisposableRefs.dispose(disposable);
    }
}
