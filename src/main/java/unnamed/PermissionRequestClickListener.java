/*
 * Handles the buttons of a permission rationale dialog. Each constructor takes the dialog's parent
 * fragment as host, or its activity when there is no parent. On the positive button the listed
 * permissions are requested through a helper chosen by the host's type and the device's API level.
 * Any other button notifies the listener and reports all the permissions as denied.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Build;

import java.util.Arrays;

import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks;
import pub.devrel.easypermissions.RationaleDialogFragment;
import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

public class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public Object host;
    public PermissionRationaleArgs request;
    public PermissionCallbacks denyCallback;
    public RationaleCallbacks listener;

    public PermissionRequestClickListener(RationaleDialogFragmentCompat fragment, PermissionRationaleArgs request, PermissionCallbacks denyCallback, RationaleCallbacks listener) {
        // A parent fragment takes precedence over the activity as host, so the request is made
        // through that fragment.
        this.host = fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment.getActivity();
        this.request = request;
        this.denyCallback = denyCallback;
        this.listener = listener;
    }

    public PermissionRequestClickListener(RationaleDialogFragment fragment, PermissionRationaleArgs request, PermissionCallbacks denyCallback, RationaleCallbacks listener) {
        // Framework fragments offer getParentFragment only from API 17, so older devices always
        // use the activity as host.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.host = fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment.getActivity();
        } else {
            this.host = fragment.getActivity();
        }
        this.request = request;
        this.denyCallback = denyCallback;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionRationaleArgs request = this.request;
        int requestCode = request.requestCode;

        // Only the positive button requests permissions; the negative, neutral or any other button
        // code falls to the deny branch.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String[] permissions = request.permissions;

            // Notify the listener that the permission is requested
            if (listener != null) {
                listener.onItemSelected(requestCode);
            }

            // Request the permissions based on the host type
            if (host instanceof BaseFragment) {
                BaseFragment fragment = (BaseFragment) host;
                // Below API 23 runtime permissions do not exist, so the legacy helper is used;
                // from API 23 on, a fragment-specific helper issues the request.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    new LegacyPermissionHelper<>(fragment).requestPermissions(requestCode, permissions);
                } else {
                    new SupportFragmentPermissionHelper(fragment).requestPermissions(requestCode, permissions);
                }
            } else if (host instanceof Fragment) {
                Fragment frameworkFragment = (Fragment) host;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    new LegacyPermissionHelper<>(frameworkFragment).requestPermissions(requestCode, permissions);
                } else {
                    new FrameworkFragmentPermissionHelper(frameworkFragment).requestPermissions(requestCode, permissions);
                }
            } else if (host instanceof Activity) {
                PermissionHelper.create((Activity) host).requestPermissions(requestCode, permissions);
            } else {
                // Also reached when the host is null, since instanceof is false for null, for
                // example when the dialog had neither a parent fragment nor an activity.
                throw new RuntimeException("Host must be an Activity or Fragment!");
            }
        } else {
            // Notify the listener that the permission is deselected
            if (listener != null) {
                listener.onItemDeselected(requestCode);
            }

            // Handle the deny callback
            if (denyCallback != null) {
                PermissionRationaleArgs request1 = this.request;
                // Every permission in the request is reported as denied, in the order it is
                // stored.
                denyCallback.onPermissionsDenied(request1.requestCode, Arrays.asList(request1.permissions));
            }
        }
    }
}
