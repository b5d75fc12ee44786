package unnamed;

import android.view.MenuItem;

/** What happens when a menu item's action view opens or closes; both are allowed unless overridden. */
public interface ActionExpandCallback {

    default boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    default boolean onMenuItemActionCollapse(MenuItem item) {
        return true;
    }
}
