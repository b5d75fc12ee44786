package unnamed;

import android.content.DialogInterface;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Insta_Id_Activity;

/** "NO" of the profile screen's logout dialog: only closes it. */
public class ProfileLogoutNoListener implements DialogInterface.OnClickListener {
    public final Insta_Id_Activity activity;

    public ProfileLogoutNoListener(Insta_Id_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
