/*
 * Robolectric tests for the launcher activity and the gallery it opens. Before each test, setUp
 * gives the shadowed environment an external directory, runs AsyncTask work inline, and installs
 * FakeMediaStore under the media authority, so the gallery's queries list the files that media()
 * writes. home() stores the "already rated" preference, optionally grants storage permissions, and
 * then builds the activity. Small static helpers tap views, idle the main looper and read dialogs.
 * The tests cover the home buttons, the rate dialog, gallery modes and selection counts, back
 * navigation, storage and all-files permission paths, and the download screens with ads on and
 * off.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mycusto.Single_Download_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdConfig;
import unnamed.GalleryFragment;
import unnamed.FeedbackDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoVideoActivityTest {
    /**
     * The exact pair and order that the activity is expected to request; the permission test
     * compares against it as a list.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        ShadowEnvironment.addExternalDir("sdcard");
        // AsyncTask background work runs on the calling thread. Results that are posted back to
        // the main looper only show up after idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildContentProvider(FakeMediaStore.class).create(MediaStore.AUTHORITY);
    }

    @Test
    public void launcherShowsItsFiveHomeButtons() {
        PhotoVideoActivity activity = Robolectric.buildActivity(PhotoVideoActivity.class).setup().get();
        int[] buttons = {R.id.multy_fix, R.id.multy_free, R.id.one_image, R.id.insta_single_download, R.id.all_download};
        for (int id : buttons) {
            View button = activity.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            // Every one of the five buttons must be shown and have a click listener.
            assertTrue(button.hasOnClickListeners());
        }
    }

    @Test
    public void rateDialogSendsFourOrFiveStarsToTheStorePage() {
        // With the rated preference false, the activity shows the feedback dialog as it starts.
        ActivityController<PhotoVideoActivity> home = home(false, false);
        FeedbackDialog dialog = (FeedbackDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.my_star_5).performClick();
        dialog.findViewById(R.id.rt_now).performClick();
        // Five stars followed by Rate now opens the Play Store page for this package and closes
        // the dialog.
        Intent store = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.get().getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
        home.pause().resume();
        // After a five-star rating, a pause and resume shows no new dialog, so the latest dialog
        // is still the old one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateDialogShakesWithoutStarsMailsForFewAndLaterOnlyCloses() {
        ActivityController<PhotoVideoActivity> home = home(false, false);
        FeedbackDialog dialog = (FeedbackDialog) ShadowDialog.getLatestDialog();
        // Pressing Rate now with no star chosen starts an animation on the star row and keeps the
        // dialog open.
        dialog.findViewById(R.id.rt_now).performClick();
        assertNotNull(dialog.findViewById(R.id.star_holder).getAnimation());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.my_star_3).performClick();
        dialog.findViewById(R.id.rt_now).performClick();
        // Three stars lead to a chooser that wraps a SEND intent instead of the store page.
        Intent mail = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        home.pause().resume();
        FeedbackDialog again = (FeedbackDialog) ShadowDialog.getLatestDialog();
        // A low rating does not stop the dialog from appearing again, and resuming shows a new
        // instance.
        assertTrue(again != dialog && again.isShowing());
        again.findViewById(R.id.rt_later).performClick();
        assertFalse(again.isShowing());
        // Later only dismisses the dialog and starts nothing.
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void galleryButtonHandsThePickedPhotosToTheEditor() throws IOException {
        File photo = media("DCIM/Camera/a.jpg");
        PhotoVideoActivity activity = home(true, true).get();
        GalleryFragment gallery = openAlbum(activity, R.id.multy_fix);
        // The gallery fragment is hosted in the glr_fr_cnt container of the home layout.
        assertSame(gallery.getView().getParent(), activity.findViewById(R.id.glr_fr_cnt));
        // The first tap opens the Camera album, and this tap picks its first photo.
        tapCell(gallery, 0);
        assertEquals("1", badge(gallery, 0).getText().toString());
        assertEquals("(1)", gallery.selectedCountText.getText().toString());
        gallery.getView().findViewById(R.id.gallery_done).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoVideoActivity.class.getPackage().getName() + ".PhotoEditorActivity", editor.getComponent().getClassName());
        // The editor receives the picked paths as a string list extra named image_paths.
        assertEquals(Arrays.asList(photo.getPath()), editor.getStringArrayListExtra("image_paths"));
    }

    @Test
    public void galleryModesOfTheThreeButtons() throws IOException {
        File photo = media("DCIM/Camera/a.jpg");
        media("Movies/b.mp4");
        PhotoVideoActivity activity = home(true, true).get();
        tap(activity, R.id.multy_free);
        GalleryFragment gallery = gallery(activity);
        // Free Collage puts the gallery in mode 9. It adds an "All videos" section first and lists
        // the Movies album that holds the video.
        assertEquals(9, gallery.mode);
        assertEquals(Arrays.asList("All videos", "Camera", "Movies"), names(gallery));
        activity.onBackPressed();
        idle();
        tap(activity, R.id.multy_fix);
        // The same fragment instance is reused, and it now uses the default mode, which shows only
        // albums that contain photos.
        assertEquals(GalleryFragment.defaultMode, gallery.mode);
        assertEquals(Arrays.asList("Camera"), names(gallery));
        activity.onBackPressed();
        idle();
        tap(activity, R.id.one_image);
        tapCell(gallery, 0);
        // In single-photo mode one pick starts the editor straight away with that path.
        tapCell(gallery, 0);
        assertEquals(Arrays.asList(photo.getPath()), shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("image_paths"));
        tapCell(gallery, 0);
        // Picking again in this mode leaves the badge at 1, whereas in multi-pick mode two taps
        // count 2.
        assertEquals("1", badge(gallery, 0).getText().toString());
        assertEquals(Arrays.asList(photo.getPath()), shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("image_paths"));
    }

    @Test
    public void selectionCountsGoUpAndDownAndSelectModeStartsEmpty() throws IOException {
        media("DCIM/Camera/a.jpg");
        PhotoVideoActivity activity = home(true, true).get();
        GalleryFragment gallery = openAlbum(activity, R.id.multy_fix);
        tapCell(gallery, 0);
        tapCell(gallery, 0);
        // The same photo can be picked twice; the badge counts both picks, and the selected strip
        // holds one view per pick.
        assertEquals("2", badge(gallery, 0).getText().toString());
        assertEquals(2, gallery.selectedContainer.getChildCount());
        // Tapping a view in the selected strip removes that one pick, which brings the count back
        // down to 1.
        gallery.selectedContainer.getChildAt(0).performClick();
        idle();
        assertEquals("1", badge(gallery, 0).getText().toString());
        assertEquals("(1)", gallery.selectedCountText.getText().toString());
        // The first back closes the album and the second closes the gallery.
        activity.onBackPressed();
        activity.onBackPressed();
        idle();
        tap(activity, R.id.one_image);
        // Reopening in single-photo mode starts with no picks, and the counts and the strip are
        // empty.
        assertEquals(0, gallery.sections.get(0).items.get(0).selectedCount);
        assertEquals(0, gallery.selectedContainer.getChildCount());
        assertEquals("(0)", gallery.selectedCountText.getText().toString());
    }

    @Test
    public void backStepsOutOfTheGalleryThenAsksBeforeLeaving() throws IOException {
        media("DCIM/Camera/a.jpg");
        PhotoVideoActivity activity = home(true, true).get();
        GalleryFragment gallery = openAlbum(activity, R.id.multy_fix);
        activity.onBackPressed();
        idle();
        // The first back leaves the album, which clears the list adapter's items, while the
        // gallery stays visible.
        assertNull(gallery.listAdapter.currentItems);
        assertTrue(gallery.isVisible());
        activity.onBackPressed();
        idle();
        assertFalse(gallery.isVisible());
        activity.onBackPressed();
        // Back on the home screen, back asks for confirmation. No closes only the dialog, and Yes
        // finishes the activity.
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to leave the app ?", message(leave));
        button(leave, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(leave.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        button(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tipOkOpensAllFilesAccessForThisApp() {
        Application app = RuntimeEnvironment.getApplication();
        // With the all-files app-op set to errored, opening the gallery shows a tip dialog first.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        PhotoVideoActivity activity = home(true, true).get();
        tap(activity, R.id.multy_fix);
        button(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // OK on the tip opens the all-files access settings for this package.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void refusedStoragePermissionsLeadToTheAppSettingsOrClose() {
        PhotoVideoActivity activity = home(true, false).get();
        tap(activity, R.id.multy_fix);
        // Without the storage grant, tapping the gallery button requests both permissions and adds
        // no gallery fragment.
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertNull(gallery(activity));
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Request code 11 is the one the activity's result handler answers.
        activity.onRequestPermissionsResult(11, STORAGE, refused);
        Dialog required = ShadowDialog.getLatestDialog();
        assertTrue(message(required).startsWith("This app require permission"));
        // After a refusal, the positive button opens this app's details screen and the activity
        // keeps running.
        button(required, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(11, STORAGE, refused);
        // After a second refusal, the negative button closes the activity.
        button(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedStoragePermissionsBringNoSettingsDialog() {
        PhotoVideoActivity activity = home(true, false).get();
        tap(activity, R.id.multy_fix);
        // The grant is recorded in the shadow as well, so the activity's later permission check
        // passes; the test expects no settings dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(11, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowDialog.getLatestDialog());
        tap(activity, R.id.multy_fix);
        assertTrue(gallery(activity).isVisible());
    }

    @Test
    public void downloadButtonsOpenTheirScreens() {
        PhotoVideoActivity activity = home(true, true).get();
        tap(activity, R.id.insta_single_download);
        assertEquals(Single_Download_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity, R.id.all_download);
        assertEquals(All_Download_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buttonsOpenTheirScreensWithAdsOff() {
        // AdConfig.isAdEnabled is a static field, so it is set back in finally to keep it from
        // reaching tests that run later.
        AdConfig.isAdEnabled = false;
        try {
            PhotoVideoActivity activity = home(true, true).get();
            tap(activity, R.id.insta_single_download);
            assertEquals(Single_Download_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            tap(activity, R.id.multy_fix);
            assertTrue(gallery(activity).isVisible());
        } finally {
            AdConfig.isAdEnabled = true;
        }
    }

    /**
     * Album section names in the order the gallery holds them.
     */
    static List<String> names(GalleryFragment gallery) {
        List<String> names = new ArrayList<>();
        for (GalleryFragment.Section section : gallery.sections) {
            names.add(section.name);
        }
        return names;
    }

    /** Opens the gallery from a home button, and its first album. */
    static GalleryFragment openAlbum(PhotoVideoActivity activity, int button) {
        tap(activity, button);
        GalleryFragment gallery = gallery(activity);
        // Position 0 of the album list is the first section, and tapping it opens that album.
        tapCell(gallery, 0);
        return gallery;
    }

    /** Taps a cell of the gallery's grid: a section opens it, an item is picked. */
    static void tapCell(GalleryFragment gallery, int position) {
        // Clicks through the grid's item listener with no view and id 0, then idles so posted
        // updates are applied.
        gallery.gridView.performItemClick(null, position, 0);
        idle();
    }

    static TextView badge(GalleryFragment gallery, int position) {
        // Child index equals grid position only while the grid is unscrolled. The badge must be
        // visible, so asking for an unpicked cell fails here.
        TextView badge = gallery.gridView.getChildAt(position).findViewById(R.id.textViewSelectedItemCount);
        assertEquals(View.VISIBLE, badge.getVisibility());
        return badge;
    }

    static String message(Dialog dialog) {
        // Reads the message text from the standard alert dialog layout.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void button(Dialog dialog, int which) {
        // button1 and button2 are the standard positive and negative dialog buttons. Clicking the
        // view runs the dialog's own handler, which also dismisses it.
        dialog.findViewById(which == DialogInterface.BUTTON_POSITIVE ? android.R.id.button1 : android.R.id.button2).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(PhotoVideoActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static GalleryFragment gallery(PhotoVideoActivity activity) {
        // Returns null until the gallery button has added the fragment under this tag.
        return (GalleryFragment) activity.getSupportFragmentManager().findFragmentByTag("myFragmentTag");
    }

    static ActivityController<PhotoVideoActivity> home(boolean rated, boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes the preference before the activity is built, so onCreate reads the
        // chosen value. Passing false makes the rate dialog appear.
        app.getSharedPreferences("instaSave", 0).edit().putBoolean("have_rate_photovideo", rated).commit();
        if (granted) {
            shadowOf(app).grantPermissions(STORAGE);
        }
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(PhotoVideoActivity.class).setup();
    }

    /** A photo or video placed as a real file on external storage, where the media store lists it. */
    static File media(String path) throws IOException {
        // path is relative to the external storage root, and any missing directories are created.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A few placeholder bytes; FakeMediaStore goes only by the file's name and folder,
            // never its contents.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return file;
    }

    /** The device's media store as the gallery reads it: the real files on external storage, one row each. */
    public static class FakeMediaStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            List<File> files = new ArrayList<>();
            list(Environment.getExternalStorageDirectory(), files);
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                String type = String.valueOf(file.getName().endsWith(".mp4") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                        : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                // The type is compared as a string, and selectionArgs must not be null, because
                // Arrays.asList would throw on it.
                if (!Arrays.asList(selectionArgs).contains(type)) {
                    continue;
                }
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case MediaStore.Files.FileColumns._ID: row[c] = i + 1; break;
                        case MediaStore.Files.FileColumns.DATA: row[c] = file.getPath(); break;
                        case MediaStore.Files.FileColumns.MEDIA_TYPE: row[c] = type; break;
                        default: row[c] = file.getParentFile().getName();
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * Walks the tree depth-first and appends plain files to into.
         */
        static void list(File dir, List<File> into) {
            File[] children = dir.listFiles();
            // listFiles returns null for a path that is not a readable directory, and then nothing
            // is added.
            if (children == null) {
                return;
            }
            // Sorting fixes the order of the walk, which in turn fixes the ids and the row order
            // the tests rely on.
            Arrays.sort(children);
            for (File child : children) {
                if (child.isDirectory()) {
                    list(child, into);
                } else {
                    into.add(child);
                }
            }
        }

        /**
         * Returning true lets the provider start. Insert, update, delete and getType do nothing,
         * since the gallery only queries.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }
}
