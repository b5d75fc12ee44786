package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/** An RxJava observable that hands its subscribers on to a source. */
public class Observable<T> extends io.reactivex.Observable<T> {
    public final ObservableSource<T> source;

    public Observable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
