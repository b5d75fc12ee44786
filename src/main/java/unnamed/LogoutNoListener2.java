package unnamed;

import android.content.DialogInterface;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Insta_Id_Activity;

/** "NO" of the profile screen's logout dialog: only closes it. */
public class LogoutNoListener2 implements DialogInterface.OnClickListener {
    public final Insta_Id_Activity activity;

    public LogoutNoListener2(Insta_Id_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
