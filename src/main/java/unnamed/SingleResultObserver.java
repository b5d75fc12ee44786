package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/** Receives the one result of a single source: an RxJava single observer. */
public interface SingleResultObserver<T> extends SingleObserver<T> {
    void setDisposable(DisposableHandle d);

    @Override
    default void onSubscribe(Disposable d) {
        setDisposable(d::dispose);
    }
}
