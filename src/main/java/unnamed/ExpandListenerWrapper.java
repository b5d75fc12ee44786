/*
 * Adapts ActionExpandCallback to Android's MenuItem.OnActionExpandListener, forwarding both calls
 * and returning their results unchanged.
 */
package unnamed;

import android.view.MenuItem;

/** Hands a menu item's expand and collapse to an ActionExpandCallback. */
public class ExpandListenerWrapper implements MenuItem.OnActionExpandListener {
    public final ActionExpandCallback callback;

    public ExpandListenerWrapper(ActionExpandCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // If the callback returns false, the menu item does not expand.
        return callback.onMenuItemActionExpand(item);
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        return callback.onMenuItemActionCollapse(item);
    }
}
