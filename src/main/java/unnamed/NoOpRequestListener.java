package unnamed;

/** A transition that does nothing, so the target sets the resource itself. */
public class NoOpRequestListener implements RequestListener<Object> {
    public static final NoOpRequestListener INSTANCE = new NoOpRequestListener();

    @Override
    public boolean transition(Object current, Target target) {
        return false;
    }
}
