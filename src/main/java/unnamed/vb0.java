package unnamed;

import io.reactivex.disposables.SerialDisposable;

/** Subscribes to the source on the given scheduler (RxJava's subscribeOn for a single). */
public class vb0<T> extends oa0<T> {
    public final oa0<T> source;
    public final na0 scheduler;

    public vb0(oa0<T> source, na0 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void b(final pa0<? super T> observer) {
        SerialDisposable task = new SerialDisposable();
        observer.setDisposable(task::dispose);
        task.set(scheduler.scheduleDirect(() -> source.a(observer)));
    }
}
