package unnamed;

/** A loaded value (Glide's Resource): get() hands it out, deliver() passes it to its waiter. */
public interface Result<T> {
    T get();

    /** Where the value came from; 0 unless the source says. */
    default int getDataSource() {
        return 0;
    }

    default void cleanup() {
    }

    default void deliver() {
    }
}
