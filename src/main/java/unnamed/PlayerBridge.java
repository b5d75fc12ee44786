package unnamed;

/** The link between the embedded web player and the app. */
public final class PlayerBridge {
    private PlayerBridge() {
    }

    /** Told about a player being set up. */
    public interface Callback {
    }
}
