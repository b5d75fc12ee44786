/*
 * Implements LifecycleAction by calling onStart on the given target.
 */
package unnamed;

public class LifecycleStartNotifier implements LifecycleAction {
  @Override
  public void notifyStart(Lifecycle target) {
    target.onStart();
  }
}
