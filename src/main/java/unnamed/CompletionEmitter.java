package unnamed;

/** What a completable's work signals its end through. */
public interface CompletionEmitter {
    void onComplete();

    void onError(Throwable error);
}
