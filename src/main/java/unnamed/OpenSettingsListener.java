/*
 * Dialog button handler that closes the dialog, then opens the system app-details settings page
 * for the host activity's package, where the user can grant permissions that were refused earlier.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

/** "Take me to settings": opens this app's system settings page, where permissions are granted. */
public class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final All_Download_Activity activity;

    public OpenSettingsListener(All_Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds the URI "package:<package name>", which the details screen reads to choose the
        // app.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
