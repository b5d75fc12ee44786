package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** An HTTP/2 connection: its frame writer, push observer and the ids of pushed streams. */
public class Http2Connection {
    public PushObserver pushObserver;
    public FrameWriter writer;
    public final Set<Integer> currentPushRequests = new LinkedHashSet<>();
}
