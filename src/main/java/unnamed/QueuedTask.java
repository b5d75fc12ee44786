package unnamed;

import java.util.concurrent.Executor;

/** A task run on an executor that tells its listener when it is done, so the next can start. */
public abstract class QueuedTask implements Runnable {
    public Listener listener;

    public void executeOnExecutor(Executor executor) {
        executor.execute(() -> {
            try {
                run();
            } finally {
                if (listener != null) {
                    listener.scheduleNext();
                }
            }
        });
    }

    public interface Listener {
        void scheduleNext();
    }
}
