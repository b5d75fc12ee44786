package unnamed;

/** The image requests of one screen. */
public class RequestManager {
    /** Restarts the tracker's requests when the network returns. */
    public static class ConnectivityListener implements NetworkMonitor.Listener {
        public final RequestTracker tracker;

        public ConnectivityListener(RequestTracker tracker) {
            this.tracker = tracker;
        }
    }
}
