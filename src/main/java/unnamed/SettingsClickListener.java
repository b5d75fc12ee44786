package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.app.photovideo.photoeditor.videodownloader.mactivity.PhotoVideoActivity;

/** "Take Me To SETTINGS": opens this app's page in the system settings, where permissions are granted. */
public class SettingsClickListener implements DialogInterface.OnClickListener {
    public final PhotoVideoActivity activity;

    public SettingsClickListener(PhotoVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
