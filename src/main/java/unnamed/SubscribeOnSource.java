/*
 * Adapts a SingleResultSource, subscribed on one scheduler, into an RxJava Single. On each
 * subscribe, the Single that observeOn creates subscribes this source with an observer that
 * forwards the disposable, the value and the error. RxJava's observeOn then moves the result onto
 * the second scheduler.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposables;

/** A single source subscribed on a scheduler, whose result can be delivered on another. */
public class SubscribeOnSource<T> extends SingleSubscribeOn<T> {

    public SubscribeOnSource(SingleResultSource<T> source, TaskScheduler scheduler) {
        super(source, scheduler);
    }

    /** The result as an RxJava single delivered on the scheduler. */
    public Single<T> observeOn(TaskScheduler scheduler) {
        return new Single<T>() {
            @Override
            protected void subscribeActual(final SingleObserver<? super T> observer) {
                SubscribeOnSource.this.subscribe(new SingleResultObserver<T>() {
                    @Override
                    public void setDisposable(DisposableHandle d) {
                        // Disposing the RxJava disposable calls the source's own handle, so
                        // downstream cancellation reaches the source.
                        observer.onSubscribe(Disposables.fromAction(d::dispose));
                    }

                    @Override
                    public void onSuccess(T value) {
                        observer.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }
                });
            }
        }.observeOn(scheduler);
    }
}
