/*
 * Moves subscription to a source onto a scheduler. The observer is handed a disposable first, and
 * then the source is subscribed inside a task run by that scheduler.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.disposables.SerialDisposable;

/** Subscribes to the source on the given scheduler (RxJava's subscribeOn for a single). */
public class SingleSubscribeOn<T> extends SingleResultSource<T> {
    public final SingleResultSource<T> source;
    public final Scheduler scheduler;

    public SingleSubscribeOn(SingleResultSource<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final SingleResultObserver<? super T> observer) {
        SerialDisposable task = new SerialDisposable();
        // The observer holds the SerialDisposable before the task is scheduled, so disposing it
        // can cancel the task even before it starts.
        observer.setDisposable(task::dispose);
        task.set(scheduler.scheduleDirect(() -> source.subscribe(observer)));
    }
}
