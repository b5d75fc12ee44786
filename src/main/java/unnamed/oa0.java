package unnamed;

public abstract class oa0<T> {


    public final oa0<T> a(na0 scheduler) {
        gb0.a(scheduler, "scheduler is null");
        return new vb0<T>(this, scheduler);
    }




    /**
     * Any NullPointerException from b reaches the caller unchanged. Any other non-fatal throwable
     * is rethrown as a NullPointerException with the original as its cause.
     */
    public final void a(pa0<? super T> s) {
        gb0.a(s, "subscriber is null");
        gb0.a(s, "subscriber returned by the RxJavaPlugins hook is null");
        try {
             b(s);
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
    public abstract void b(pa0<? super T> observer);


}
