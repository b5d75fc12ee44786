/*
 * Robolectric tests for the downloads screen opened from the browser activity. Before each test,
 * start() starts the browser screen through the shared BrowserFragmentTest helpers, empties the
 * download folder and writes one 3 MiB file, Video_1.mp4. open() taps the downloads button and
 * lays out the grid of the fragment tagged "Download" so its rows have view holders, and images()
 * does the same after switching to the Images tab. The folder and
 * All_Download_Activity.fragmentManager are static, so each test relies on start() having cleared
 * the folder first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.BrowserFragmentTest.idle;
import static unnamed.BrowserFragmentTest.layOut;
import static unnamed.BrowserFragmentTest.yes;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Status_Activity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Video_Play_Activity;
import com.app.photovideo.photoeditor.videodownloader.mycusto.My_Wa_StatusTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/** The downloads screen: the saved videos with their size, playing one, its menu and back. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFragmentTest {
    /**
     * A new helper for each test instance; its activity hosts the downloads button, and its tap,
     * layOut, idle and yes helpers drive the screen.
     */
    final BrowserFragmentTest screen = new BrowserFragmentTest();
    File video;

    @Before
    public void start() throws IOException {
        // Builds the browser activity first, since open() and the permission test tap a button on
        // it.
        screen.start();
        // The folder is fixed when the list class first loads: ext/<app_name>/Video.
        VideoListFragment.downloadDir.mkdirs();
        // Removes files left by earlier tests, so the folder holds only the video written below
        // and every item count is exact.
        for (File old : VideoListFragment.downloadDir.listFiles()) {
            old.delete();
        }
        video = new File(VideoListFragment.downloadDir, "Video_1.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Writes 3 * 1024 * 1024 = 3,145,728 zero bytes, which is exactly 3 MiB and is shown
            // in the row as "3.00 MB".
            out.write(new byte[3 * 1024 * 1024]);
        }
    }

    /**
     * Without the layOut call the grid has no children and findViewHolderForAdapterPosition
     * returns null.
     */
    RecyclerView open() {
        screen.tap(R.id.download111);
        RecyclerView grid = All_Download_Activity.fragmentManager.findFragmentByTag("Download").getView().findViewById(R.id.my_image_recyclerView);
        layOut(grid);
        return grid;
    }

    @Test
    public void listsSavedVideosAndPlaysOne() {
        assertTrue(VideoListFragment.downloadDir.getPath().endsWith(screen.activity.getString(R.string.app_name) + "/Video"));
        RecyclerView grid = open();
        assertEquals(1, grid.getAdapter().getItemCount());
        View row = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Video_1.mp4", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("3.00 MB", ((TextView) row.findViewById(R.id.size)).getText().toString());

        // The click should start Video_Play_Activity with the tapped row's position, 0, as the
        // "pos" extra.
        row.performClick();
        Intent play = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Video_Play_Activity.class.getName(), play.getComponent().getClassName());
        assertEquals(0, play.getIntExtra("pos", -1));
    }

    /** The downloads screen's Images tab, laid out. */
    RecyclerView images() {
        RecyclerView list = open();
        ((TabLayout) list.getRootView().findViewById(R.id.download_tabs)).getTabAt(1).select();
        layOut(list);
        return list;
    }

    @Test
    public void imagesTabListsTheSavedStatusImagesAndATapSharesThatOne() throws Exception {
        // The Images tab starts empty, because no status image has been saved yet.
        assertEquals(0, images().getAdapter().getItemCount());

        // Places two status images, opens the status screen's first tab and taps download on both
        // rows, so both images are saved by the app.
        My_Wa_StatusTest.placeStatus("a.jpg", 2_000_000L);
        My_Wa_StatusTest.placeStatus("b.jpg", 1_000_000L);
        RecyclerView statuses = My_Wa_StatusTest.tab(My_Wa_StatusTest.openFromHome(), 0).findViewById(R.id.status_recycler);
        for (int i = 0; i < 2; i++) {
            statuses.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.download).performClick();
        }
        // Starts the browser again so the downloads list is read after the saves, and b.jpg is
        // expected at position 1.
        screen.start();
        images().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        Status_Activity pager = Robolectric.buildActivity(Status_Activity.class, tapped).setup().get();
        pager.shareButton.performClick();
        // The share button starts a chooser, and the actual send intent is carried in its
        // EXTRA_INTENT.
        Intent send = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("/" + All_Download_Activity.appName + "/Image/b.jpg"));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void emptyFolderListsNothing() {
        // Deleting the only file leaves the folder empty, so the list opens with no rows.
        video.delete();
        assertEquals(0, open().getAdapter().getItemCount());
    }

    @Test
    public void infoMenuDeletesAfterAsking() {
        RecyclerView grid = open();
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_button).performClick();
        // Lets the popup menu appear before the popup window is looked up.
        idle();
        OfflinePageFragmentTest.findList(shadowOf(screen.activity.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, 2, 2);
        // Item 2 of the popup asks for confirmation; yes() accepts it, and then both the file and
        // its row must be gone.
        yes();
        assertFalse(video.exists());
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void withoutStorageItAsksInsteadOfOpening() {
        // With write storage denied, the button asks for that permission with request code 1 and
        // adds no fragment.
        shadowOf(screen.activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.tap(R.id.download111);
        assertEquals(null, All_Download_Activity.fragmentManager.findFragmentByTag("Download"));
        assertEquals(1, shadowOf(screen.activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void backClosesTheDownloads() {
        open();
        screen.activity.onBackPressed();
        // Runs the pending fragment transaction so the removal is visible to findFragmentByTag.
        idle();
        assertEquals(null, All_Download_Activity.fragmentManager.findFragmentByTag("Download"));
    }
}
