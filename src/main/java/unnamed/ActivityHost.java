/*
 * Wraps an Activity as a HostContext, forwarding permission requests through ActivityCompat and
 * returning the activity itself as the Context and its framework FragmentManager.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import androidx.core.app.ActivityCompat;

public class ActivityHost extends HostContext<Activity> {

    public ActivityHost(Activity host) {
        super(host);
    }

    @Override
    public void requestPermissions(int code, String... permissions) {
        // ActivityCompat takes the permissions before the request code, the reverse of this
        // method's parameters.
        ActivityCompat.requestPermissions(host, permissions, code);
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
        return ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
    }
}
