package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/** The image requests of one screen, and those held back while it is paused. */
public class RequestTracker {
    public final Set<ImageRequest> requests = Collections.newSetFromMap(new WeakHashMap<>());
    public final List<ImageRequest> pendingRequests = new ArrayList<>();
    public boolean isPaused;
}
