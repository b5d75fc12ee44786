/*
 * Runs QueuedTasks one at a time, in submission order, on a single-thread pool, and registers
 * itself as each task's listener.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialExecutor implements QueuedTask.Listener {

    public final ArrayDeque<QueuedTask> tasks = new ArrayDeque<>();
    public QueuedTask active = null;
    public final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    public final ThreadPoolExecutor executor;

    public final void execute(QueuedTask task) {
        task.listener = this;
        this.tasks.add(task);
        // A task starts at once only when none is active; otherwise it waits in the deque.
        if (this.active == null) {
            this.scheduleNext();
        }

    }

    public final void scheduleNext() {
        QueuedTask next = this.tasks.poll();
        // An empty deque sets active to null, so the next execute starts its task directly.
        this.active = next;
        if (next != null) {
            next.executeOnExecutor(this.executor);
        }

    }

    public SerialExecutor() {
        this.executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, this.queue);
    }
}
