/*
 * Checks the saved-download screen. Three files are saved: two images (a post and a story) and one
 * post video. The bottom navigation must switch the shared list between an image grid with 2 items
 * and a video list with 1 item, and the home button must finish the screen. The static shownList
 * helper is also used by another test class.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mycusto.My_Collection_ActivityTest;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.IOException;

import unnamed.ImageGridAdapter;
import unnamed.SavedVideoAdapter;

@RunWith(RobolectricTestRunner.class)
public class Insta_Download_ActivityTest {

    /**
     * Idles the main looper first, because switching tabs can replace the adapter through posted
     * work. It then returns whatever adapter the list holds at that point.
     */
    static RecyclerView.Adapter<?> shownList(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(R.id.pevdim_recycler)).getAdapter();
    }

    @Test
    public void bottomNavigationSwitchesSavedPostImagesAndVideos() throws IOException {
        // The story image counts among the images too, which is why the image grid below expects 2
        // items while only one file is a video.
        My_Collection_ActivityTest.save("Post", "p.jpg");
        My_Collection_ActivityTest.save("Story", "s.jpg");
        My_Collection_ActivityTest.save("Post", "p.mp4");
        Insta_Download_Activity activity = Robolectric.buildActivity(Insta_Download_Activity.class).setup().get();
        // A shared check from another test class, applied to the bottom navigation before it is
        // used.
        My_Collection_ActivityTest.assertReadable(activity.findViewById(R.id.navigation));

        assertTrue(shownList(activity) instanceof ImageGridAdapter);
        assertEquals(2, shownList(activity).getItemCount());

        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.video);
        assertTrue(shownList(activity) instanceof SavedVideoAdapter);
        assertEquals(1, shownList(activity).getItemCount());

        // A RoboMenuItem carrying android.R.id.home imitates pressing the toolbar's up button.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
