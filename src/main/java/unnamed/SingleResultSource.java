package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.internal.functions.ObjectHelper;

public abstract class SingleResultSource<T> {


    public final SingleResultSource<T> subscribeOn(Scheduler scheduler) {
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        return new SingleSubscribeOn<T>(this, scheduler);
    }




    /**
     * Any NullPointerException from subscribeActual reaches the caller unchanged. Any other
     * non-fatal throwable is rethrown as a NullPointerException with the original as its cause.
     */
    public final void subscribe(SingleResultObserver<? super T> s) {
        ObjectHelper.requireNonNull(s, "subscriber is null");
        ObjectHelper.requireNonNull(s, "subscriber returned by the RxJavaPlugins hook is null");
        try {
             subscribeActual(s);
        } catch (NullPointerException npe) {
             throw npe;
        } catch (Throwable ex) {
             io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
             NullPointerException np = new NullPointerException("subscribeActual failed");
             np.initCause(ex);
             throw np;
        }
    }

    /**
     * Implemented by subclasses to deliver to the given subscriber.
     * @param observer the incoming subscriber
     */
    public abstract void subscribeActual(SingleResultObserver<? super T> observer);


}
