package unnamed;

/** Provides one dependency each time get() is called. */
public interface Provider<T> {
    T get();
}
