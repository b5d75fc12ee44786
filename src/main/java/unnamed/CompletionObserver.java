package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/** Is told when a completable ends: an RxJava completable observer. */
public interface CompletionObserver extends CompletableObserver {
    @Override
    default void onSubscribe(Disposable d) {
    }
}
