/*
 * Checks the WhatsApp status screen as reached from the downloader home tile. placeStatus writes
 * files into the statuses folder with chosen modification times. openFromHome grants storage,
 * clicks the tile, and builds the status activity from the intent that the click started. The
 * tests read each tab's RecyclerView after forcing a layout. They also read the static lists
 * DownloadManager2.items (images) and TrackStore.tracks (videos), which the screen fills while
 * loading. The last two tests cover the tile without storage permission and the close button.
 */
package com.app.photovideo.photoeditor.videodownloader.mycusto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Status_Activity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Video_Play_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.DownloadManager2;
import unnamed.TrackStore;

@RunWith(RobolectricTestRunner.class)
public class My_Wa_StatusTest {

    /** Writes a status file into WhatsApp's statuses folder with the given modification time. */
    public static File placeStatus(String name, long modified) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Whatsapp/Media/.Statuses");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file's own name is written as its content, so every status file is non-empty.
            out.write(name.getBytes());
        }
        // The timestamp set here decides the newest-first order the tests expect.
        file.setLastModified(modified);
        return file;
    }

    /** Taps the downloader home's WhatsApp tile with storage granted and opens what it starts. */
    public static My_Wa_Status openFromHome() {
        // The property is set before the home activity is built, pointing at a loopback address.
        System.setProperty("dailymotion.api", "http://127.0.0.1:9/");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        All_Download_Activity home = Robolectric.buildActivity(All_Download_Activity.class).setup().get();
        home.findViewById(R.id.whattsapp).performClick();
        // getNextStartedActivity removes the intent it returns; if the tile started nothing, the
        // next line fails on a null intent.
        Intent started = shadowOf(home).getNextStartedActivity();
        // Building from the started intent passes along any extras the tile added.
        My_Wa_Status screen = Robolectric.buildActivity(My_Wa_Status.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The page of the given tab, its list laid out so its rows exist. */
    public static View tab(My_Wa_Status screen, int index) {
        // Pages come back in the fragment manager's order; the tests treat index 0 as images and
        // index 1 as videos.
        Fragment page = screen.getSupportFragmentManager().getFragments().get(index);
        RecyclerView list = page.getView().findViewById(R.id.status_recycler);
        // Robolectric does not lay views out by itself. Without this measure and layout, no view
        // holders exist and tapRow would get null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return page.getView();
    }

    public static void tapRow(View tab, int position) {
        RecyclerView list = tab.findViewById(R.id.status_recycler);
        // This throws a NullPointerException if the row at that position was not laid out by tab
        // first.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail).performClick();
    }

    @Test
    public void tabsListTheStatusImagesAndVideosNewestFirst() throws Exception {
        placeStatus("old.jpg", 1_000_000L);
        placeStatus("new.jpg", 2_000_000L);
        placeStatus("clip.mp4", 3_000_000L);
        My_Wa_Status screen = openFromHome();

        assertEquals("Images", screen.tabLayout.getTabAt(0).getText());
        assertEquals("Videos", screen.tabLayout.getTabAt(1).getText());
        // Two images are listed: clip.mp4 goes to the videos tab and not this one.
        assertEquals(2, ((RecyclerView) tab(screen, 0).findViewById(R.id.status_recycler)).getAdapter().getItemCount());
        // new.jpg, modified at 2,000,000 ms, comes before old.jpg at 1,000,000 ms.
        assertEquals("new.jpg", DownloadManager2.items.get(0).name);
        assertEquals("old.jpg", DownloadManager2.items.get(1).name);
        assertEquals(1, TrackStore.tracks.size());
        assertEquals("clip.mp4", TrackStore.tracks.get(0).name);
        // The videos tab hides its empty notice because one track was found.
        assertEquals(View.GONE, tab(screen, 1).findViewById(R.id.status_empty).getVisibility());
    }

    @Test
    public void tappingAnImageOpensTheStatusPagerAndAVideoThePlayer() throws Exception {
        placeStatus("photo.jpg", 1_000_000L);
        placeStatus("clip.mp4", 2_000_000L);
        My_Wa_Status screen = openFromHome();

        tapRow(tab(screen, 0), 0);
        Intent image = shadowOf(screen).getNextStartedActivity();
        assertEquals(Status_Activity.class.getName(), image.getComponent().getClassName());
        // pos is the tapped row's index, and key is 1 in both the image and the video intents.
        assertEquals(0, image.getIntExtra("pos", -1));
        assertEquals(1, image.getIntExtra("key", -1));

        tapRow(tab(screen, 1), 0);
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(Video_Play_Activity.class.getName(), video.getComponent().getClassName());
        assertEquals(1, video.getIntExtra("key", -1));
    }

    @Test
    public void withoutStatusesBothTabsSayNoneWereFound() {
        My_Wa_Status screen = openFromHome();
        for (int i = 0; i < 2; i++) {
            TextView empty = tab(screen, i).findViewById(R.id.status_empty);
            assertEquals(View.VISIBLE, empty.getVisibility());
        }
        // With no status files, the static image list ends up empty.
        assertEquals(0, DownloadManager2.items.size());
    }

    @Test
    public void withoutStoragePermissionTheTileAsksAndOpensNothing() {
        System.setProperty("dailymotion.api", "http://127.0.0.1:9/");
        All_Download_Activity home = Robolectric.buildActivity(All_Download_Activity.class).setup().get();
        home.findViewById(R.id.whattsapp).performClick();
        // Only the system's permission request starts; the status screen does not.
        assertNull(shadowOf(home).getNextStartedActivity().getComponent());
        // The request code 1 is what the home screen passes when it asks for storage.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void closeLeavesTheStatusScreen() {
        My_Wa_Status screen = openFromHome();
        screen.findViewById(R.id.close).performClick();
        // The close view finishes the activity rather than starting another screen.
        assertEquals(true, screen.isFinishing());
    }
}
