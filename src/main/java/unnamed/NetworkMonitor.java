package unnamed;

/** Watches connectivity while its owner is started. */
public interface NetworkMonitor extends Lifecycle {
    interface Listener {
    }
}
