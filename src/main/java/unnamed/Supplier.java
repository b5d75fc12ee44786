package unnamed;

/** Provides one dependency of the app component. */
public interface Supplier {
    Object get();
}
