package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.app.photovideo.photoeditor.videodownloader.mactivity.PhotoVideoActivity;

/** "OK" on the all-files tip (Android 11+): opens the system screen that grants this app all-files access. */
public class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final PhotoVideoActivity activity;

    public OpenSettingsClickListener(PhotoVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Some builds have only the list of all apps.
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
        }
    }
}
