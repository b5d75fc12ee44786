/*
 * Holds the options for EasyPermissions' app settings dialog and turns them into the library's
 * AppSettingsDialog. The host must be a Fragment or an Activity. The constructor derives the
 * context and the new-task flag once; build() picks the builder overload from the host's type and
 * applies every stored option.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * The settings of EasyPermissions' "open app settings" dialog; build() makes the library's
 * AppSettingsDialog from them.
 */
public class SettingsDialog {
    public final Object host;
    public final Context context;
    public final int themeResId;
    public final String rationale;
    public final String title;
    public final String positiveButtonText;
    public final String negativeButtonText;
    public final int requestCode;
    public final boolean openInNewTask;

    public SettingsDialog(Object host, int themeResId, String rationale, String title, String positiveButtonText,
                          String negativeButtonText, int requestCode, Integer intentFlags) {
        this.host = host;
        // A Fragment host yields the fragment's context, which is null while it is not attached.
        // Any other host is cast to Context, so it must be one or a ClassCastException is thrown.
        this.context = host instanceof Fragment ? ((Fragment) host).getContext() : (Context) host;
        this.themeResId = themeResId;
        this.rationale = rationale;
        this.title = title;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.requestCode = requestCode;
        // Only the presence of flags is kept, not their bits. For example, null or 0 gives false,
        // and any other value gives true.
        this.openInNewTask = intentFlags != null && intentFlags != 0;
    }

    public AppSettingsDialog build() {
        // A host that is not a Fragment is cast to Activity here, so a plain Context host throws
        // ClassCastException at build time.
        AppSettingsDialog.Builder builder = host instanceof Fragment
                ? new AppSettingsDialog.Builder((Fragment) host) : new AppSettingsDialog.Builder((Activity) host);
        return builder.setThemeResId(themeResId).setRationale(rationale).setTitle(title)
                .setPositiveButton(positiveButtonText).setNegativeButton(negativeButtonText)
                .setRequestCode(requestCode).setOpenInNewTask(openInNewTask).build();
    }
}
