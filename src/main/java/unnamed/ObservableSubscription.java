package unnamed;

import io.reactivex.functions.Function;

/** Maps each item of a source with a function (RxJava's map). */
public class ObservableSubscription<T, U> extends Observable<U> {

    public ObservableSubscription(io.reactivex.Observable<T> source, Function<? super T, ? extends U> mapper) {
        super(source.map(mapper));
    }
}
