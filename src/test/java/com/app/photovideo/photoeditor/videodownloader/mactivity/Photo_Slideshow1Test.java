/*
 * Robolectric tests for the slideshow of saved photos and videos, which opens on a list of file
 * paths and a start index. Each test writes small red JPEGs into external storage with save, and
 * opens the activity with open. It then drives the page the pager shows, found by page, through
 * swiping, playing, deleting, sharing, reposting and going back. Before each test the FileProvider
 * root cache is cleared, so URIs are built against that test's storage folder.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.app.photovideo.photoeditor.videodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Runs on Robolectric, so views, dialogs, the main looper and started activities are inspected
 * through shadows rather than a device.
 */
@RunWith(RobolectricTestRunner.class)
public class Photo_Slideshow1Test {

    /** FileProvider keeps its roots per authority in a static map; each test has a new storage folder. */
    @Before
    public void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * Writes an 8x6 red bitmap as a JPEG and returns the file; the width of 8 is what the swipe
     * test later expects to find in the decoded image.
     */
    static File save(String name) throws IOException {
        // The slideshow is handed absolute paths, so only the file contents matter; "Photo
        // Video/Post" only fixes where the files sit under external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "Photo Video/Post");
        // The mkdirs result is ignored: it is false when the folder already exists from an earlier
        // save in the same test.
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap red = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The slideshow as the saved-file lists open it: paths in "array1", the tapped index in "pos". */
    static Photo_Slideshow1 open(int pos, File... files) {
        // Paths keep the order of the files given, so pos indexes into that order.
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photo_Slideshow1.class)
                .putStringArrayListExtra("array1", paths).putExtra("pos", pos);
        // setup() runs create, start and resume; the following idle runs anything those posted to
        // the main looper before the test reads the views.
        Photo_Slideshow1 activity = Robolectric.buildActivity(Photo_Slideshow1.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The page the pager shows: the child laid out where the pager is scrolled to. */
    static View page(Photo_Slideshow1 activity) {
        ViewPager pager = activity.viewPager;
        // Without an exact measure and layout the pager's children have no positions, and the scan
        // below could not tell which one is on screen.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The current page is the child whose left edge equals the pager's horizontal scroll
            // offset; a child that is only kept for a neighbouring item sits elsewhere.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Reached when no child lines up with the scroll position, for example when the adapter
        // has no pages.
        throw new AssertionError("no page on screen");
    }

    static String counter(Photo_Slideshow1 activity) {
        // Joins the two counter views with a slash, so page index 1 of three files reads "2/3".
        return ((TextView) activity.findViewById(R.id.tv_now)).getText() + "/" + ((TextView) activity.findViewById(R.id.tv_total)).getText();
    }

    static AlertDialog confirmDialog(Photo_Slideshow1 activity) {
        // Clicks the delete button of the page on screen, so which file is deleted follows the
        // current item.
        page(activity).findViewById(R.id.delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The cast below only fits when the latest dialog is an androidx AlertDialog, and the
        // isShowing check fails early if no dialog came up.
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    /** The dialog hands a button's click to its listener through the main looper. */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Without this idle the listener would not have run yet and the file would still exist
        // when the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipingMovesTheCounterAndShowsTheImage() throws IOException, InterruptedException {
        Photo_Slideshow1 activity = open(1, save("a.jpg"), save("b.jpg"), save("c.jpg"));
        // Opened at index 1 of three files, the counter shows the one-based position "2/3".
        assertEquals("2/3", counter(activity));

        activity.viewPager.setCurrentItem(2);
        // Lets the page change settle on the main looper before the counter is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("3/3", counter(activity));
        View page = page(activity);
        // Glide decodes on its own threads and hands the bitmap to the main thread.
        for (int i = 0; i < 100 && page.findViewById(R.id.progressbar).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A width of 8 shows the drawable is the decoded bitmap of c.jpg and not a placeholder.
        assertEquals(8, ((BitmapDrawable) ((ImageView) page.findViewById(R.id.image)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void playShowsTheVideoInThePlayer() throws IOException {
        // The file holds JPEG bytes; only the .mp4 name makes the page treat it as a video.
        File clip = save("clip.mp4");
        Photo_Slideshow1 activity = open(0, clip);
        View page = page(activity);
        assertEquals(View.VISIBLE, page.findViewById(R.id.video).getVisibility());

        page.findViewById(R.id.video).performClick();

        VideoView player = page.findViewById(R.id.videview);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The player is given the file's absolute path as its video path.
        assertEquals(clip.getAbsolutePath(), shadowOf(player).getVideoPath());
        assertTrue(player.isPlaying());
    }

    @Test
    public void deleteAfterConfirmRemovesTheFileAndReloadsThePages() throws IOException {
        File a = save("a.jpg");
        File b = save("b.jpg");
        Photo_Slideshow1 activity = open(1, a, b);

        // Index 1 selects b.jpg, so that file goes and a.jpg stays.
        press(confirmDialog(activity), DialogInterface.BUTTON_POSITIVE);

        assertFalse(b.exists());
        assertTrue(a.exists());
        // The deleted path is passed to the media scanner so the gallery index drops it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(b.getPath()));
        // After the delete the adapter is rebuilt on the one remaining path, and the counter drops
        // to "1/1".
        assertEquals(1, activity.viewPager.getAdapter().getCount());
        assertEquals("1/1", counter(activity));
    }

    @Test
    public void deletingAVideoScansItAsAVideo() throws IOException {
        File clip = save("clip.mp4");
        Photo_Slideshow1 activity = open(0, clip);

        press(confirmDialog(activity), DialogInterface.BUTTON_POSITIVE);

        assertFalse(clip.exists());
        // The scan of the deleted .mp4 is made with the mime type "video/mp4".
        assertTrue(ShadowMediaScannerConnection.getSavedMimeTypes().contains("video/mp4"));
    }

    @Test
    public void cancelKeepsTheFile() throws IOException {
        File a = save("a.jpg");
        Photo_Slideshow1 activity = open(0, a);

        // The negative button must leave both the file and the page list unchanged.
        press(confirmDialog(activity), DialogInterface.BUTTON_NEGATIVE);

        assertTrue(a.exists());
        assertEquals(1, activity.viewPager.getAdapter().getCount());
    }

    @Test
    public void aFileAlreadyGoneStaysInTheList() throws IOException {
        File a = save("a.jpg");
        Photo_Slideshow1 activity = open(0, a);
        AlertDialog dialog = confirmDialog(activity);
        // Deletes the file while the dialog is open, so the confirmed delete finds nothing to
        // remove.
        assertTrue(a.delete());

        press(dialog, DialogInterface.BUTTON_POSITIVE);

        // With the file already gone, the page count stays at 1.
        assertEquals(1, activity.viewPager.getAdapter().getCount());
    }

    @Test
    public void shareOffersTheFileThroughTheFileProvider() throws IOException {
        Photo_Slideshow1 activity = open(0, save("a.jpg"));

        page(activity).findViewById(R.id.share).performClick();

        // The started activity is a wrapper whose EXTRA_INTENT extra holds the actual send intent.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI carries the app's FileProvider authority, and the read-permission flag
        // lets the receiving app open it.
        assertEquals("com.app.photovideo.photoeditor.videodownloader.fileProvider", uri.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void repostSendsAVideoToInstagram() throws IOException {
        Photo_Slideshow1 activity = open(0, save("clip.mp4"));

        page(activity).findViewById(R.id.repost).performClick();

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Repost targets the Instagram package directly, with a video mime type because the file
        // name ends in .mp4.
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals("video/*", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void backFinishes() throws IOException {
        Photo_Slideshow1 activity = open(0, save("a.jpg"));

        page(activity).findViewById(R.id.back).performClick();

        // The back button ends the activity instead of moving to another page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAPositionItOpensOnTheSecondFile() throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(save("a.jpg").getAbsolutePath());
        paths.add(save("b.jpg").getAbsolutePath());
        // No "pos" extra is put, so the test shows what the activity falls back to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photo_Slideshow1.class)
                .putStringArrayListExtra("array1", paths);

        Photo_Slideshow1 activity = Robolectric.buildActivity(Photo_Slideshow1.class, intent).setup().get();

        // With two files and no position the pager opens on item 1, so the counter reads "2/2".
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("2/2", counter(activity));
    }

    @Test
    public void withoutAListItOpensWithNoPages() {
        // With neither "array1" nor "pos" the activity still opens but never sets an adapter on
        // the pager.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photo_Slideshow1.class);

        Photo_Slideshow1 activity = Robolectric.buildActivity(Photo_Slideshow1.class, intent).setup().get();

        assertEquals(null, activity.viewPager.getAdapter());
    }
}
