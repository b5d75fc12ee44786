/*
 * Checks the screen for pasting a post link. The download fragment must be its first fragment, and
 * its three menu items must open the download list, the settings screen and the Instagram app. A
 * fake launcher entry for the Instagram package is registered so that the last item has something
 * to resolve to.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.app.photovideo.photoeditor.videodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.MyDownloadFragment;

@RunWith(RobolectricTestRunner.class)
public class InstaPostActivityTest {

    /**
     * Returns the class name of the next queued started activity. It throws a NullPointerException
     * if nothing was started, which makes a menu item that opens nothing fail the test.
     */
    private static String next(ShadowActivity screen) {
        return screen.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsThePasteLinkPageAndItsMenuOpensItsScreens() {
        // The ResolveInfo and the launcher intent together make the package manager report an app
        // for the Instagram package. The expected class name at the end is this activityInfo.name.
        ResolveInfo instagram = new ResolveInfo();
        instagram.activityInfo = new ActivityInfo();
        instagram.activityInfo.packageName = "com.instagram.android";
        instagram.activityInfo.name = "com.instagram.android.Main";
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.instagram.android");
        InstaPostActivity activity = Robolectric.buildActivity(InstaPostActivity.class).setup().get();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, instagram);
        // Runs posted main-thread work so that the fragment transaction has committed before the
        // fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyDownloadFragment.class, activity.getSupportFragmentManager().getFragments().get(0).getClass());
        ShadowActivity screen = shadowOf(activity);
        // Drains every intent queued during setup, so each next() call below sees only the intent
        // fired by its own menu click.
        while (screen.getNextStartedActivity() != null) {
            continue; // drops the page's overlay-permission request
        }

        screen.clickMenuItem(R.id.download);
        assertEquals(Insta_Download_Activity.class.getName(), next(screen));
        screen.clickMenuItem(R.id.setting);
        assertEquals(Single_Setting.class.getName(), next(screen));
        screen.clickMenuItem(R.id.insta);
        assertEquals("com.instagram.android.Main", next(screen));
    }
}
