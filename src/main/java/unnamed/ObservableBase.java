package unnamed;

/** The base of the reactive observables (RxJava Observable). */
public abstract class ObservableBase<T> extends io.reactivex.Observable<T> {
}
