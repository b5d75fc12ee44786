/*
 * Builds its real listener from the factory on the first transition, keeps it in delegate and
 * forwards every later transition to that same instance.
 */
package unnamed;

/** A transition built by its factory on first use. */
public class LazyRequestListener<R> implements RequestListener<R> {
    public final Factory factory;
    public RequestListener<R> delegate;

    public LazyRequestListener(Factory factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean transition(R current, Target target) {
        if (delegate == null) {
            delegate = (RequestListener<R>) factory.build();
        }
        return delegate.transition(current, target);
    }

    public interface Factory {
        RequestListener<?> build();
    }
}
