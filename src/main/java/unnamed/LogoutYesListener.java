package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.CookieManager;

import com.app.photovideo.photoeditor.videodownloader.mactivity.InstaStoryActivity;
import com.app.photovideo.photoeditor.videodownloader.mycusto.Single_Download_Activity;

/** "YES" of the story screen's logout dialog: ends the Instagram session. */
public class LogoutYesListener implements DialogInterface.OnClickListener {
    public final InstaStoryActivity activity;

    public LogoutYesListener(InstaStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        logout(activity);
    }

    /**
     * Stores the signed-out values (LOGGED_OUT is what the story button takes for no session, so it
     * opens the sign-in again), forgets the session and its cookies, and goes back to the Instagram
     * home, closing the story screens.
     */
    public static void logout(Activity activity) {
        AppUtils.setPreference(activity, AppUtils.LOGGED_OUT, "userid");
        AppUtils.setPreference(activity, AppUtils.LOGGED_OUT, "sessionid");
        AppUtils.setPreference(activity, "", "cooki");
        AppUtils.setPreference(activity, "", "csrf");
        InstagramApi.userId = null;
        InstagramApi.sessionId = null;
        InstagramApi.cookies = null;
        InstagramApi.setCsrfToken(null, null);
        try {
            CookieManager.getInstance().removeAllCookies(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(activity, Single_Download_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
