package unnamed;

public abstract class AbstractSourceObservable extends ObservableBase {
    /**
     * Fails fast on a null source before any subclass constructor runs.
     */
    public AbstractSourceObservable(UpstreamSource source) {
        ObjectChecks.requireNonNull(source, "source is null");
    }
    
}
