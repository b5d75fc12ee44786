package unnamed;

/** The single-result observer under the name the list callbacks use. */
public interface ResultObserver<T> extends SingleResultObserver<T> {
}
