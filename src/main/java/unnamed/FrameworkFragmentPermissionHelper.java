/*
 * Adapts a framework (android.app) fragment to the HostContext calls. Permission requests go
 * through the fragment, fragment lookups use its child fragment manager, and the context is the
 * fragment's activity.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

/** Permission requests made by a framework fragment. */
public class FrameworkFragmentPermissionHelper extends HostContext<Fragment> {
    public FrameworkFragmentPermissionHelper(Fragment host) {
        super(host);
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        // The framework call takes the permissions first and the request code second.
        host.requestPermissions(permissions, requestCode);
    }

    @Override
    public FragmentManager getFragmentManager() {
        return host.getChildFragmentManager();
    }

    @Override
    public Context getContext() {
        return host.getActivity();
    }

    @Override
    public boolean hasPermission(String permission) {
        return host.shouldShowRequestPermissionRationale(permission);
    }
}
