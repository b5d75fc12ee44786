/*
 * Defers subscribing to the source completable until a worker of the given scheduler runs, then
 * passes its completion or error to the observer.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

/** Runs a completable's work on a scheduler (RxJava's subscribeOn). */
public class SubscribeOnCompletable extends Completable {
    public final Completable source;
    public final TaskScheduler scheduler;

    public SubscribeOnCompletable(CreateCompletable source, TaskScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // Each subscription builds a new subscribeOn chain, and TaskScheduler is an RxJava
        // Scheduler, so it goes straight to subscribeOn.
        source.subscribeOn(scheduler).subscribe(observer);
    }
}
