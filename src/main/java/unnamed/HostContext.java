/*
 * Asks a host for runtime permissions, first showing the rationale in an alert dialog; only the OK
 * button goes on to the request.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.FragmentManager;

/** A permission requester over one host; a rationale is shown in a dialog before the request. */
public abstract class HostContext<T> extends PermissionRequester<T> {
    public final T host;

    public HostContext(T host) {
        super(host);
        this.host = host;
    }

    public abstract FragmentManager getFragmentManager();

    @Override
    public void requestPermissionsWithRationale(String title, String message, String dialogSettings,
                                                int requestCode, int directedRequestCode, String... permissions) {
        // Cancel only closes the dialog, so no request is made; OK passes requestCode and the
        // permissions on unchanged.
        new AlertDialog.Builder(getContext()).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> requestPermissions(requestCode, permissions))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
