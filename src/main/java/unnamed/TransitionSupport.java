package unnamed;

/** Runs fragment transitions between shared views. */
public class TransitionSupport {
}
