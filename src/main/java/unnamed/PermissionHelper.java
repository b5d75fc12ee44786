package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * EasyPermissions' helper for one host (activity or fragment), under the names the screens call.
 * value is the host.
 */
public class PermissionHelper<T> {
    public final pub.devrel.easypermissions.helper.PermissionHelper<T> helper;
    public final T value;

    public PermissionHelper(pub.devrel.easypermissions.helper.PermissionHelper<T> helper) {
        this.helper = helper;
        this.value = helper.getHost();
    }

    public static PermissionHelper<? extends Activity> create(Activity activity) {
        return wrap(pub.devrel.easypermissions.helper.PermissionHelper.newInstance(activity));
    }

    static <T> PermissionHelper<T> wrap(pub.devrel.easypermissions.helper.PermissionHelper<T> helper) {
        return new PermissionHelper<>(helper);
    }

    /** True when the system would show a rationale, i.e. the permission was denied but not for good. */
    public boolean hasPermission(String permission) {
        return helper.shouldShowRequestPermissionRationale(permission);
    }

    public Context getContext() {
        return helper.getContext();
    }

    public void requestPermissionsWithRationale(String rationale, String positiveButton, String negativeButton,
                                                int theme, int requestCode, String... permissions) {
        helper.showRequestPermissionRationale(rationale, positiveButton, negativeButton, theme, requestCode, permissions);
    }

    public void requestPermissions(int requestCode, String... permissions) {
        helper.directRequestPermissions(requestCode, permissions);
    }
}
