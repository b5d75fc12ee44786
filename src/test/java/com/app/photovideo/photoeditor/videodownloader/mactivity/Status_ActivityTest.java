/*
 * Robolectric tests for the screen that pages through status media. openFirstImage opens the
 * status list through My_Wa_StatusTest, taps the first row of the first tab and starts this
 * activity with the intent that tap produced. The tests cover the title and counter while swiping,
 * saving a status into the app's Image folder after confirming, the failure and permission paths
 * of saving, and sharing through the FileProvider. Before each test the FileProvider root cache is
 * cleared.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mycusto.My_Wa_Status;
import com.app.photovideo.photoeditor.videodownloader.mycusto.My_Wa_StatusTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import unnamed.MediaEntry;
import unnamed.StatusLists;

@RunWith(RobolectricTestRunner.class)
public class Status_ActivityTest {

    /** Opens the status screen from the downloader home and taps the first status image. */
    private static Status_Activity openFirstImage() {
        // Going through the list screen makes the test use the same extras the real tap passes to
        // this activity.
        My_Wa_Status screen = My_Wa_StatusTest.openFromHome();
        My_Wa_StatusTest.tapRow(My_Wa_StatusTest.tab(screen, 0), 0);
        Intent tapped = shadowOf(screen).getNextStartedActivity();
        // The intent started by the tap is replayed into a freshly built Status_Activity.
        return Robolectric.buildActivity(Status_Activity.class, tapped).setup().get();
    }

    private static String text(Status_Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void confirmSave(Status_Activity activity) {
        // The save button opens a confirmation dialog; the positive button starts the copy, and
        // the idle lets work posted to the main looper finish.
        activity.findViewById(R.id.download11).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @org.junit.Before
    public void clearFileProviderRoots() {
        // FileProvider keeps the first test's storage roots in a static cache.
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    @Test
    public void swipingMovesTheCounterAndTheTitle() throws Exception {
        My_Wa_StatusTest.placeStatus("old.jpg", 1_000_000L);
        // The later modification time puts new.jpg first, so the screen opens on it with counter 1
        // of 2.
        My_Wa_StatusTest.placeStatus("new.jpg", 2_000_000L);
        Status_Activity activity = openFirstImage();
        assertEquals("new.jpg", text(activity, R.id.tv_title));
        assertEquals("1", text(activity, R.id.tv_now));
        assertEquals("2", text(activity, R.id.tv_total));

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertEquals("old.jpg", text(activity, R.id.tv_title));
        assertEquals("2", text(activity, R.id.tv_now));
    }

    @Test
    public void saveCopiesTheStatusIntoTheImageFolderAndScansIt() throws Exception {
        File status = My_Wa_StatusTest.placeStatus("photo.jpg", 1_000_000L);
        Status_Activity activity = openFirstImage();
        confirmSave(activity);

        // The copy keeps the status's file name under appName/Image in external storage.
        File saved = new File(Environment.getExternalStorageDirectory(),
                All_Download_Activity.appName + "/Image/photo.jpg");
        // The saved file must hold the same bytes as the status.
        assertEquals(new String(Files.readAllBytes(status.toPath())), new String(Files.readAllBytes(saved.toPath())));
        // The first broadcast is the media-scanner request for the saved file's URI.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        // The toast texts are asserted exactly as the app spells them.
        assertTrue(ShadowToast.showedToast("Download Sucessfully"));
    }

    @Test
    public void saveSaysItFailedWhenTheStatusIsGone() throws Exception {
        File status = My_Wa_StatusTest.placeStatus("expired.jpg", 1_000_000L);
        Status_Activity activity = openFirstImage();
        // Removing the status after the screen opens makes the copy fail at save time.
        assertTrue(status.delete());
        confirmSave(activity);
        assertTrue(ShadowToast.showedToast("Download failed"));
        assertFalse(ShadowToast.showedToast("Download Sucessfully"));
        // On failure no media-scanner broadcast is sent and only the failure toast appears.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void saveWithoutStoragePermissionAsksAndCopiesNothing() throws Exception {
        My_Wa_StatusTest.placeStatus("photo.jpg", 1_000_000L);
        Status_Activity activity = openFirstImage();
        // Permissions are denied only after the screen is open, so the check runs when save is
        // confirmed.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        confirmSave(activity);
        // Saving without permission requests it with request code 1, and no file appears in the
        // Image folder.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(new File(Environment.getExternalStorageDirectory(),
                All_Download_Activity.appName + "/Image/photo.jpg").exists());
    }

    @Test
    public void shareSendsTheStatusThroughTheFileProvider() throws Exception {
        File status = My_Wa_StatusTest.placeStatus("shared.jpg", 1_000_000L);
        // Fills the static list the activity reads directly, so this test opens it without going
        // through the status list screen.
        StatusLists.Holder.items.clear();
        StatusLists.Holder.items.add(new MediaEntry(status.getName(), status.getPath()));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Status_Activity.class)
                .putExtra("pos", 0).putExtra("key", 0);
        Status_Activity activity = Robolectric.buildActivity(Status_Activity.class, open).setup().get();
        // The field, not findViewById: each page's layout holds a button of the same id.
        activity.shareButton.performClick();

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.app.photovideo.photoeditor.videodownloader.fileProvider", uri.getAuthority());
        // The URI path ends with the status folder path, showing the shared file is the status
        // itself and not a copy.
        assertTrue(uri.getPath().endsWith("/Whatsapp/Media/.Statuses/shared.jpg"));
    }
}
