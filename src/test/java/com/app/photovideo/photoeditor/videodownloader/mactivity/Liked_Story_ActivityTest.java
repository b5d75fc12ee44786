/*
 * Checks the liked-stories screen, which shows only the tray users whose ids are stored as
 * favourites. Before each test, AsyncTasks are made to run in place and the user is signed in;
 * each test then saves favourites (or none), opens the screen and idles the looper.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import unnamed.FavouritePrefs;
import unnamed.ReelUser;

@RunWith(RobolectricTestRunner.class)
public class Liked_Story_ActivityTest {

    @Before
    public void signIn() throws Exception {
        // The executor override must come before the screen is built, so that its loading task has
        // finished by the time the test reads the list.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        EnterInstaActivityTest.signInAsAnna();
    }

    private static Liked_Story_Activity open() {
        Liked_Story_Activity activity = Robolectric.buildActivity(Liked_Story_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheTrayOfTheFavouritesOnly() {
        // Two ids are stored, but only one of them belongs to a tray user (clara.draws), so the
        // list has a single item.
        FavouritePrefs.saveFavourites(RuntimeEnvironment.getApplication(), Arrays.asList("103", "105"));
        Liked_Story_Activity activity = open();
        assertEquals(1, Liked_Story_Activity.adapter.getItemCount());
        assertEquals("clara.draws", ((ReelUser) activity.likedStories.get(0)).username);
    }

    @Test
    public void withoutFavouritesSaysNoStoryFound() {
        Liked_Story_Activity activity = open();
        assertEquals(0, activity.likedStories.size());
        // With no favourites stored, the list stays empty and a toast reports it.
        assertEquals("No Story Found", ShadowToast.getTextOfLatestToast());
    }
}
