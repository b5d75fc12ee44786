package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** A multiplexed connection: its push observer and the stream ids of pending requests. */
public class StreamConnection {
    public PushObserver observer;
    public final Set<Integer> pendingRequests = new LinkedHashSet<>();
}
