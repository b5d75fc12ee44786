/*
 * Hands out a lazily built, reused LazyRequestListener only for a last resource that is not also
 * the first; every other call gets the shared no-op listener.
 */
package unnamed;

public class LazyDelegateFactory<R> implements RequestBuilder<R> {

  public final LazyRequestListener.Factory factory;
  public RequestListener<R> delegate;

  public LazyDelegateFactory(LazyRequestListener.Factory factory) {
    this.factory = factory;
  }

  @Override
  public RequestListener<R> buildRequest(boolean isFirstResource, boolean isLastResource) {
    // Example: (false, true) returns the delegate, while (true, true) returns the no-op.
    if (!isFirstResource && isLastResource) {
      if (delegate == null) {
        this.delegate = new LazyRequestListener<>(this.factory);
      }

      return delegate;
    } else {
      return (RequestListener<R>) NoOpRequestListener.INSTANCE;
    }
  }
}
