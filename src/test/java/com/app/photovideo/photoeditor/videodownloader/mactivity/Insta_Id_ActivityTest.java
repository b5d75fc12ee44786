/*
 * Tests the profile screen of the signed-in account. It checks the counts and names fetched from
 * the fake server, the profile-picture viewer and its JPEG download, and logout with both a
 * refused and an accepted confirmation. The viewer is built from the intent the profile screen
 * fired, and it saves into the app-name folder under external storage, inside a sub-folder named
 * by the user_profile string.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mycusto.Single_Download_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import replacement.InstagramServer;
import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class Insta_Id_ActivityTest {

    /**
     * Reads a TextView's text by id; the id must name a TextView, or the cast fails.
     */
    private static String text(Insta_Id_Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSignedInAccountFromTheServer() throws Exception {
        EnterInstaActivityTest.signInAsAnna();
        Insta_Id_Activity activity = Robolectric.buildActivity(Insta_Id_Activity.class).setup().get();

        assertEquals("anna.k", text(activity, R.id.usernames));
        assertEquals("Anna Kowalska", text(activity, R.id.txt_fullname));
        // These counts are whatever the fake server reports for the account.
        assertEquals("0", text(activity, R.id.post));
        assertEquals("3", text(activity, R.id.followers));
        assertEquals("3", text(activity, R.id.following));
    }

    @Test
    public void thePictureOpensTheViewerWhoseDownloadSavesAJpeg() throws Exception {
        EnterInstaActivityTest.signInAsAnna();
        Insta_Id_Activity activity = Robolectric.buildActivity(Insta_Id_Activity.class).setup().get();
        activity.findViewById(R.id.profile).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Story_Pop_Activity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the picture URL and the username as extras.
        assertTrue(viewer.getStringExtra("image").endsWith("/media/anna.jpg"));
        assertEquals("anna.k", viewer.getStringExtra("name"));

        // The story screen, which leads here, has made the app's folder on the mounted storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The folder name is taken from the app_name string resource, so it follows that resource.
        File appFolder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        appFolder.mkdirs();
        Story_Pop_Activity pop = Robolectric.buildActivity(Story_Pop_Activity.class, viewer).setup().get();
        // Polls for up to ten seconds until the viewer's bitmap has loaded, idling the main looper
        // every 20 ms so that the load's result can be delivered. Clicking download before then
        // would have no bitmap to save.
        for (long end = System.currentTimeMillis() + 10000; pop.bitmap == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        pop.findViewById(R.id.download).performClick();

        File[] saved = new File(appFolder, activity.getString(R.string.user_profile)).listFiles();
        // Exactly one file is expected, so repeated saves or leftovers in the folder would fail
        // this.
        assertEquals(1, saved.length);
        // The name must be "profile", a space, digits and ".jpg", for example "profile 12345.jpg".
        assertTrue(saved[0].getName().matches("profile \\d+\\.jpg"));
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void theViewerSavesEvenBeforeTheAppFolderExists() throws Exception {
        // Unlike the test above, no folder is created first, so the viewer's download has to
        // create the app folder and its sub-folder itself.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent viewer = new Intent(RuntimeEnvironment.getApplication(), Story_Pop_Activity.class)
                .putExtra("image", InstagramServer.start().url() + "/media/anna.jpg").putExtra("name", "anna.k");
        Story_Pop_Activity pop = Robolectric.buildActivity(Story_Pop_Activity.class, viewer).setup().get();
        // Waits with another test class's polling helper until the bitmap has loaded.
        Download_instastory_ActivityTest.waitFor(() -> pop.bitmap != null);
        pop.findViewById(R.id.download).performClick();

        File folder = new File(Environment.getExternalStorageDirectory(), pop.getString(R.string.app_name) + "/" + pop.getString(R.string.user_profile));
        // listFiles returns null if the folder was never created, so a missing folder fails here
        // with a NullPointerException.
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void logoutAsksFirstAndYesEndsTheSession() throws Exception {
        EnterInstaActivityTest.signInAsAnna();
        Insta_Id_Activity activity = Robolectric.buildActivity(Insta_Id_Activity.class).setup().get();

        // The negative button must dismiss without signing out, which leaves the user id at "101".
        activity.findViewById(R.id.logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("101", AppUtils.getPreference(activity, "userid"));

        activity.findViewById(R.id.logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the positive button, the stored user id is the logged-out marker and the app's
        // start screen is opened.
        assertEquals(AppUtils.LOGGED_OUT, AppUtils.getPreference(activity, "userid"));
        assertEquals(Single_Download_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
