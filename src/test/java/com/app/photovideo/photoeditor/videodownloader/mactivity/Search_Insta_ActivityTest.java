/*
 * Robolectric tests for the user search screen. Each test first makes AsyncTask work run inline
 * and signs in through EnterInstaActivityTest's fixture account. A query is then submitted through
 * the search view, and the tests check the users list the screen keeps, the toast shown when
 * nothing matches, and the intent started when a result is opened. The last test shows that a
 * background search leaves the shown list unchanged until onPostExecute hands its result over.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.ReelUser;

@RunWith(RobolectricTestRunner.class)
public class Search_Insta_ActivityTest {

    @Before
    public void signIn() throws Exception {
        // Runs AsyncTask work on the calling thread, so a submitted search finishes before the
        // next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Searches depend on the signed-in fixture account, so every test starts from that
        // session.
        EnterInstaActivityTest.signInAsAnna();
    }

    private static Search_Insta_Activity search(String query) {
        Search_Insta_Activity activity = Robolectric.buildActivity(Search_Insta_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Passing true submits the query as if the user pressed search, which starts the user
        // search task.
        activity.searchView.setQuery(query, true);
        // Delivers whatever the submit and the task posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aNameListsTheMatchingUsersAndAResultOpensTheirPage() {
        Search_Insta_Activity activity = search("ben");
        // Only one fixture account matches "ben".
        assertEquals(1, activity.users.size());
        assertEquals("ben_travels", ((ReelUser) activity.users.get(0)).username);

        // Opening a result starts the story download screen and passes the user's id, "102" for
        // this account, as the "userid" extra.
        activity.adapter.openStories((ReelUser) activity.users.get(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Download_instastory_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("userid"));
    }

    @Test
    public void privateAccountsShowOnlyWhenFollowed() {
        Search_Insta_Activity activity = search("dan");
        // The query "dan" yields a single user, dan.quiet, which matches the test's rule that a
        // private account is listed only when it is followed.
        assertEquals(1, activity.users.size());
        assertEquals("dan.quiet", ((ReelUser) activity.users.get(0)).username);
    }

    @Test
    public void noMatchSaysSo() {
        Search_Insta_Activity activity = search("nobody");
        assertEquals(0, activity.users.size());
        assertEquals("No User Found", ShadowToast.getTextOfLatestToast());
        // The progress bar is hidden even when the search finds nobody.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void aNewSearchChangesTheShownListOnlyWhenItsResultIsHandedOver() {
        Search_Insta_Activity activity = search("ben");
        // Sets the query field directly, so a task built next searches for "nobody" without going
        // through the search view.
        activity.searchQuery = "nobody";
        Search_Insta_Activity.UserSearchTask task = activity.new UserSearchTask(activity);
        // Running only the background step must leave the one "ben" result in place.
        task.doInBackground();
        assertEquals(1, activity.users.size());
        // The list is replaced only here, when the result is handed over, and "nobody" empties it.
        task.onPostExecute(null);
        assertEquals(0, activity.users.size());
    }
}
