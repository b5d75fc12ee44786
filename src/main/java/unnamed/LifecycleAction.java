package unnamed;

/** Something done to a lifecycle listener. */
public interface LifecycleAction {
    void notifyStart(Lifecycle target);
}
