/*
 * Checks the story-downloads screen: it starts on the stories fragment, its bottom navigation
 * switches the container to the profile-picture fragment, which lists the one saved profile image,
 * and then to the videos fragment.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mycusto.My_Collection_ActivityTest;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import unnamed.MyImageFragment;
import unnamed.StoriesFragment;
import unnamed.VideosFragment;

@RunWith(RobolectricTestRunner.class)
public class Insta_all_Download_ActivityTest {

    @Test
    public void storyDownloadsSwitchToProfilePicturesAndStatusVideos() throws IOException {
        // One saved profile picture gives the profile tab exactly one item to show.
        My_Collection_ActivityTest.save("Profile", "me.jpg");
        Insta_all_Download_Activity activity = Robolectric.buildActivity(Insta_all_Download_Activity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StoriesFragment);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);

        navigation.setSelectedItemId(R.id.dp);
        // shownList idles the looper before it reads, which also commits the fragment switch
        // checked on the next line.
        assertEquals(1, Insta_Download_ActivityTest.shownList(activity).getItemCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MyImageFragment);

        navigation.setSelectedItemId(R.id.video);
        // Here nothing else idles the looper, so it is run by hand to commit the switch before the
        // fragment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof VideosFragment);
    }
}
