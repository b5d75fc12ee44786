/*
 * Stands in for a permission requester when runtime permissions do not exist. The host may be an
 * Activity, a platform Fragment or an androidx Fragment, and both request methods throw
 * IllegalStateException on any call, so callers must not reach them through this helper.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

/** Below Android 6 permissions are granted at install: nothing is asked, nothing needs a rationale. */
public class LegacyPermissionHelper<T> extends PermissionRequester<T> {
    public LegacyPermissionHelper(T host) {
        super(host);
    }

    @Override
    public Context getContext() {
        if (value instanceof Activity) {
            return (Activity) value;
        }
        if (value instanceof Fragment) {
            return ((Fragment) value).getActivity();
        }
        // A host that is neither an Activity nor a platform Fragment is cast to an androidx
        // Fragment, so any other type throws ClassCastException.
        return ((androidx.fragment.app.Fragment) value).getContext();
    }

    @Override
    public boolean hasPermission(String permission) {
        return false;
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public void requestPermissionsWithRationale(String title, String message, String dialogSettings,
                                                int requestCode, int directedRequestCode, String... permissions) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }
}
