/*
 * Checks the single downloader screen's buttons and menu, each by the next activity it starts.
 * nextScreen pops that intent and reduces it to a class name, or to its action when it has no
 * component, as for a chooser or a permission request. It returns null when nothing was started.
 * The story button is tested in three states: no sign-in, a saved session, and no storage
 * permission. It reacts after a delay, so tapStory advances the clock.
 */
package com.app.photovideo.photoeditor.videodownloader.mycusto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.EnterInstaActivity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.EnterInstaActivityTest;
import com.app.photovideo.photoeditor.videodownloader.mactivity.InstaPostActivity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.InstaStoryActivity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Insta_Tags;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Single_Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.AppUtils;
import unnamed.InstagramApi;

@RunWith(RobolectricTestRunner.class)
public class Single_Download_ActivityTest {

    private Single_Download_Activity open() {
        return Robolectric.buildActivity(Single_Download_Activity.class).setup().get();
    }

    private static String nextScreen(Single_Download_Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A chooser or a permission request has no component, so its action is returned. For
        // example, the share item yields Intent.ACTION_CHOOSER.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    private static void tapStory(Single_Download_Activity activity) {
        activity.findViewById(R.id.story).performClick();
        // idleFor moves the paused looper's clock forward 1500 ms and runs every task due by then,
        // including delayed posts from the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private static void grantStorage() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theButtonsAndTheMenuOpenTheirScreens() {
        Single_Download_Activity activity = open();
        activity.findViewById(R.id.post).performClick();
        assertEquals(InstaPostActivity.class.getName(), nextScreen(activity));
        activity.findViewById(R.id.hashtags1).performClick();
        assertEquals(Insta_Tags.class.getName(), nextScreen(activity));
        activity.findViewById(R.id.download).performClick();
        assertEquals(My_Collection_Activity.class.getName(), nextScreen(activity));
        shadowOf(activity).clickMenuItem(R.id.setting);
        assertEquals(Single_Setting.class.getName(), nextScreen(activity));
        shadowOf(activity).clickMenuItem(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, nextScreen(activity));
    }

    @Test
    public void storyOnAFreshInstallAsksForSignIn() {
        grantStorage();
        Single_Download_Activity activity = open();
        tapStory(activity);
        assertEquals(EnterInstaActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void storyWithASavedSessionOpensTheStories() throws Exception {
        EnterInstaActivityTest.signInAsAnna();
        // Both static fields are cleared first, so the assertions below can only pass if the story
        // tap filled them in from the saved session.
        InstagramApi.userId = null;
        InstagramApi.sessionId = null;
        grantStorage();
        Single_Download_Activity activity = open();
        tapStory(activity);
        assertEquals(InstaStoryActivity.class.getName(), nextScreen(activity));
        assertEquals("101", InstagramApi.userId);
        assertEquals(AppUtils.getPreference(activity, "sessionid"), InstagramApi.sessionId);
    }

    @Test
    public void storyWithoutStoragePermissionAsksForItFirst() {
        Single_Download_Activity activity = open();
        tapStory(activity);
        // The second requested permission must be write storage; index 1 assumes at least two
        // permissions were requested.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        // Robolectric records the system permission request as a started activity with this
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextScreen(activity));
        // Nothing else was started after the permission request, so the story screen did not open.
        assertNull(nextScreen(activity));
    }
}
