package unnamed;

/** Hears of streams the server pushes. */
public interface PushObserver {
}
