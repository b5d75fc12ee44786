/*
 * Checks the saved-media screen, which lists files from folders under the external storage's
 * "Photo Video" directory. The save helper writes small files into those folders before the
 * activity is built, so the lists read them at setup. The bottom navigation then switches between
 * an image grid, profile pictures and videos, and each switch is read back through the
 * RecyclerView's current adapter. assertReadable is public and static so other screens' tests can
 * check the same bar colours.
 */
package com.app.photovideo.photoeditor.videodownloader.mycusto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ImageGridAdapter;
import unnamed.SavedVideoAdapter;

@RunWith(RobolectricTestRunner.class)
public class My_Collection_ActivityTest {

    /** Writes a small file at <external storage>/Photo Video/<folder>/<name>. */
    public static File save(String folder, String name) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Photo Video/" + folder);
        // The result of mkdirs is ignored; an existing folder is fine, and a failure shows up as
        // an IOException when the stream opens.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes are enough to give the file a non-zero length.
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    /** A white bar, its checked tab in the Instagram screens' colour and the others grey. */
    public static void assertReadable(BottomNavigationView bar) {
        // The cast assumes the bar's background is a MaterialShapeDrawable; any other drawable
        // fails the test with a ClassCastException instead of an assertion.
        assertEquals(Color.WHITE, ((MaterialShapeDrawable) bar.getBackground()).getFillColor().getDefaultColor());
        // The colour is looked up for the checked state alone, and 0 is the fallback if no state
        // matches.
        assertEquals(0xFFC13584, bar.getItemTextColor().getColorForState(new int[]{android.R.attr.state_checked}, 0));
        assertEquals(0xFF616161, bar.getItemIconTintList().getDefaultColor());
    }

    static RecyclerView.Adapter<?> shownList(My_Collection_Activity activity) {
        // A navigation change can swap the adapter through a posted task, so the looper is idled
        // before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.pevdim_recycler);
        return list.getAdapter();
    }

    @Test
    public void bottomNavigationSwitchesSavedImagesProfilePicturesAndVideos() throws IOException {
        save("Post", "b.jpg");
        save("Story", "a.jpg");
        save("Post", "clip.mp4");
        save("Profile", "me.jpg");
        My_Collection_Activity activity = Robolectric.buildActivity(My_Collection_Activity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertReadable(navigation);

        RecyclerView.Adapter<?> images = shownList(activity);
        assertTrue(images instanceof ImageGridAdapter);
        // Two counts b.jpg from Post and a.jpg from Story; clip.mp4 and the Profile picture are
        // left out of this grid.
        assertEquals(2, images.getItemCount());

        navigation.setSelectedItemId(R.id.dp);
        assertEquals(1, shownList(activity).getItemCount());

        navigation.setSelectedItemId(R.id.video);
        RecyclerView.Adapter<?> videos = shownList(activity);
        assertTrue(videos instanceof SavedVideoAdapter);
        assertEquals(1, videos.getItemCount());

        // The toolbar's home item is expected to close the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
