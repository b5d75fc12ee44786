/*
 * Confirm button of the profile screen's logout dialog: it closes the dialog, then runs the shared
 * logout routine in LogoutYesListener for the profile activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Insta_Id_Activity;

/** "YES" of the profile screen's logout dialog. */
public class ProfileLogoutYesListener implements DialogInterface.OnClickListener {
    public final Insta_Id_Activity activity;

    public ProfileLogoutYesListener(Insta_Id_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LogoutYesListener.logout(activity);
    }
}
