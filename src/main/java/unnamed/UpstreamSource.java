package unnamed;

/** A reactive source another observable reads from (RxJava ObservableSource). */
public interface UpstreamSource<T> extends io.reactivex.ObservableSource<T> {
}
