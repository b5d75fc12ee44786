package unnamed;

/** Something that can be cancelled: a running query or its delivery. */
public interface DisposableHandle {
    void dispose();
}
