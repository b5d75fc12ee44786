package unnamed;

/** Why a Listener is told of a change. */
public class ChangeReason {
}
