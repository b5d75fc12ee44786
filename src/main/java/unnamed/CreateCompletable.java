/*
 * Adapts a CompletableAction to an RxJava Completable. Each subscription builds an Emitter, hands
 * it to the observer as its Disposable, then runs the action with it. The Emitter is an
 * AtomicReference that starts as null. Whichever of onComplete, onError or dispose first swaps it
 * to DisposeState.DISPOSED decides the outcome, and every later call finds the mark and does
 * nothing.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/** A completable that runs an action with an emitter for each subscriber (RxJava's Completable.create). */
public class CreateCompletable extends Completable {
    public final CompletableAction source;

    public CreateCompletable(CompletableAction source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Emitter emitter = new Emitter(observer);
        // onSubscribe comes before the action runs, so the observer can dispose before any signal
        // arrives.
        observer.onSubscribe(emitter);
        try {
            source.subscribe(emitter);
        } catch (Throwable ex) {
            // Fatal throwables are rethrown. Any other throwable from the action becomes onError
            // through the emitter, which passes it to RxJavaPlugins if a signal was already sent.
            Exceptions.throwIfFatal(ex);
            emitter.onError(ex);
        }
    }

    /** Signals the subscriber at most once; holds DisposeState.DISPOSED once ended or disposed. */
    public static final class Emitter extends AtomicReference<Releasable> implements CompletionEmitter, Disposable {
        public final CompletableObserver downstream;

        public Emitter(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onComplete() {
            // getAndSet makes the check and the mark one atomic step, so only the first caller
            // sees a value other than DISPOSED and delivers.
            Releasable current = getAndSet(DisposeState.DISPOSED);
            if (current != DisposeState.DISPOSED) {
                try {
                    downstream.onComplete();
                } finally {
                    // The reference starts as null, so null is skipped. The release sits in
                    // finally, so it runs even if the observer throws.
                    if (current != null) {
                        current.release();
                    }
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            Releasable current = getAndSet(DisposeState.DISPOSED);
            // An error after completion, after an earlier error or after dispose cannot reach the
            // observer, so it goes to the global RxJava error handler rather than being lost.
            if (current == DisposeState.DISPOSED) {
                RxJavaPlugins.onError(error);
                return;
            }
            try {
                downstream.onError(error);
            } finally {
                if (current != null) {
                    current.release();
                }
            }
        }

        @Override
        public void dispose() {
            Releasable current = getAndSet(DisposeState.DISPOSED);
            // Disposing only marks the emitter: the observer gets no signal, and later onComplete
            // calls are dropped.
            if (current != null && current != DisposeState.DISPOSED) {
                current.release();
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposeState.DISPOSED;
        }
    }
}
