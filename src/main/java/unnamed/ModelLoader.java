package unnamed;

/** Turns a model into a fetcher of its data (Glide's ModelLoader). */
public interface ModelLoader<T, Y> {
    DataFetcher<Y> getResourceFetcher(T model, int width, int height);
}
