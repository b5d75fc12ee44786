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
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Video_Play_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The downloads screen: the saved videos with their size, playing one, its menu and back. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFragmentTest {
    final BrowserFragmentTest screen = new BrowserFragmentTest();
    File video;

    @Before
    public void start() throws IOException {
        screen.start();
        // The folder is fixed when the list class first loads: ext/<app_name>/Video.
        VideoListFragment.downloadDir.mkdirs();
        for (File old : VideoListFragment.downloadDir.listFiles()) {
            old.delete();
        }
        video = new File(VideoListFragment.downloadDir, "Video_1.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
    }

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

        row.performClick();
        Intent play = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Video_Play_Activity.class.getName(), play.getComponent().getClassName());
        assertEquals(0, play.getIntExtra("pos", -1));
    }

    @Test
    public void emptyFolderListsNothing() {
        video.delete();
        assertEquals(0, open().getAdapter().getItemCount());
    }

    @Test
    public void infoMenuDeletesAfterAsking() {
        RecyclerView grid = open();
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_button).performClick();
        idle();
        OfflinePageFragmentTest.findList(shadowOf(screen.activity.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, 2, 2);
        yes();
        assertFalse(video.exists());
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void withoutStorageItAsksInsteadOfOpening() {
        shadowOf(screen.activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.tap(R.id.download111);
        assertEquals(null, All_Download_Activity.fragmentManager.findFragmentByTag("Download"));
        assertEquals(1, shadowOf(screen.activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void backClosesTheDownloads() {
        open();
        screen.activity.onBackPressed();
        idle();
        assertEquals(null, All_Download_Activity.fragmentManager.findFragmentByTag("Download"));
    }
}
