/*
 * A named task bound to one stream connection and request index; cancelling it removes that index
 * from the connection's pending requests while holding the connection's lock.
 */
package unnamed;

public class CancellableCall extends NamedTask {
    public final StreamConnection owner;
    public final int index;

    public final StreamErrorCode listener;

    public CancellableCall(StreamConnection connection, String name, Object[] args, int index, StreamErrorCode listener) {
        super(name, args);
        this.owner = connection;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void cancel() {
        StreamConnection connection = this.owner;
        // A connection with no observer makes cancel throw a NullPointerException, so no pending
        // request is removed in that case.
        if (connection.observer == null) {
            throw null;
        }
        // Drop the pending request for this index.
        synchronized (connection) {
            this.owner.pendingRequests.remove(this.index);
        }
    }
}
