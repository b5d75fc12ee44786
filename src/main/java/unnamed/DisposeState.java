package unnamed;

/** The mark of a handle that has been disposed or released. */
public enum DisposeState implements Releasable, DisposableHandle {
    DISPOSED;

    @Override
    public void release() {
    }

    @Override
    public void dispose() {
    }
}
