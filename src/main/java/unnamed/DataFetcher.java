package unnamed;

/** Loads the data of one model (Glide's DataFetcher). */
public interface DataFetcher<T> {
    T loadData(FetchContext context) throws Exception;

    void cleanup();

    String getId();

    void cancel();
}
