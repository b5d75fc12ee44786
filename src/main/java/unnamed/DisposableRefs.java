package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Sets and disposes a handle kept in an AtomicReference, with DisposeState.DISPOSED as the end mark. */
public final class DisposableRefs {
    private DisposableRefs() {
    }

    /** Sets the handle if none was set; a second handle, or one after disposal, is disposed. */
    public static boolean setOnce(AtomicReference<DisposableHandle> ref, DisposableHandle handle) {
        Preconditions.checkNotNull(handle, "d is null");
        if (ref.compareAndSet(null, handle)) {
            return true;
        }
        handle.dispose();
        return false;
    }

    public static boolean dispose(AtomicReference<DisposableHandle> ref) {
        DisposableHandle current = ref.get();
        if (current != DisposeState.DISPOSED) {
            current = ref.getAndSet(DisposeState.DISPOSED);
            if (current != DisposeState.DISPOSED) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }
}
