package unnamed;

/** The work of a completable, run with the emitter it signals through. */
public interface CompletableAction {
    void subscribe(CompletionEmitter emitter) throws Exception;
}
