package unnamed;

import android.content.DialogInterface;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

/** "Cancel" on the permission dialog: closes it and leaves the permissions as they are. */
public class CancelPermissionListener implements DialogInterface.OnClickListener {
    public final All_Download_Activity activity;

    public CancelPermissionListener(All_Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
