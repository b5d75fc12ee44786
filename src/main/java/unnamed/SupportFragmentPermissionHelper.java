/*
 * Routes the permission requests and context lookups of HostContext through a BaseFragment host.
 */
package unnamed;

import android.app.FragmentManager;
import android.content.Context;

/** Permission requests made by an androidx fragment, so its own result callback hears them. */
public class SupportFragmentPermissionHelper extends HostContext<BaseFragment> {
    public SupportFragmentPermissionHelper(BaseFragment host) {
        super(host);
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        // Because the fragment's own requestPermissions is called, not the activity's, the result
        // comes to the fragment's onRequestPermissionsResult. The fragment method takes its
        // arguments in the reverse order.
        host.requestPermissions(permissions, requestCode);
    }

    @Override
    public FragmentManager getFragmentManager() {
        // requireActivity throws IllegalStateException while the fragment is detached. The result
        // is the activity's framework FragmentManager, not the fragment's own.
        return host.requireActivity().getFragmentManager();
    }

    @Override
    public Context getContext() {
        // getActivity gives null while the fragment is detached.
        return host.getActivity();
    }

    @Override
    public boolean hasPermission(String permission) {
        return host.shouldShowRequestPermissionRationale(permission);
    }
}
