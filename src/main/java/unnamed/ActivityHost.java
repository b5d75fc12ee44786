package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;

/**
 * HostContext that routes permission checks, permission requests and fragment lookups through an
 * Activity.
 */
public class ActivityHost extends HostContext<Activity> {

    public ActivityHost(Activity host) {
        super(host);
    }

    @Override
    public void requestPermissions(int code, String... permissions) {
        // The helper takes permissions before the request code, the reverse of this method's
        // order.
        PermissionHelper.requestPermissions(host, permissions, code);
    }

    @Override
    public FragmentManager getFragmentManager() {
        return host.getFragmentManager();
    }

    @Override
    public Context getContext() {
        return host;
    }

    @Override
    public boolean hasPermission(String permission) {
        return PermissionHelper.hasPermission(host, permission);
    }
}
