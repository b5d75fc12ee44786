/*
 * Wraps a completable so that each subscription runs the source and delivers its completion or
 * error on the given scheduler, using the library's observeOn.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

/** Delivers a completable's end on a scheduler (RxJava's observeOn). */
public class ObserveOnCompletable extends Completable {
    public final Completable source;
    public final TaskScheduler scheduler;

    public ObserveOnCompletable(SubscribeOnCompletable source, TaskScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // A fresh observeOn chain is built on every subscribe, so each observer subscribes to the
        // source again.
        source.observeOn(scheduler).subscribe(observer);
    }
}
