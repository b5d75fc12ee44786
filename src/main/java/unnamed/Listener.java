package unnamed;

/** Observes values of type T (ItemsListener observes a list of DownloadTasks). */
public interface Listener<T> {
}
