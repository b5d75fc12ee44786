/*
 * Tests the signed-in story screen against the fake server. Each test first signs in through
 * EnterInstaActivityTest, and AsyncTasks are made to run in place so that loading finishes inside
 * setup and the main-looper idles. Shown data is read through the screen's static bookmarkAdapter
 * and userStoryAdapter, so these tests depend on those statics being refilled each time the screen
 * is opened. The tests cover the drawer header, the tray order, row clicks, the favourite toggle
 * (stored both in preferences and in the Room database), the sort dialog, logout, a refused
 * session, the split between the background step and the result step of a reload, and the
 * migration of a version-1 database.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mycusto.Insta_Data;
import com.app.photovideo.photoeditor.videodownloader.mycusto.Single_Download_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import unnamed.AppUtils;
import unnamed.FavouritePrefs;
import unnamed.InstagramApi;
import unnamed.UserDao;

@RunWith(RobolectricTestRunner.class)
public class InstaStoryActivityTest {

    @Before
    public void runTasksInPlace() {
        // Makes each AsyncTask body run on the calling thread, so that the load triggered in
        // onCreate has finished before the test reads adapters.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static InstaStoryActivity open() {
        InstaStoryActivity activity = Robolectric.buildActivity(InstaStoryActivity.class).setup().get();
        // Lets main-looper work that is posted with a delay of up to one second run, not just work
        // that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * A RecyclerView binds no view holders until it is measured and laid out. Without the fixed
     * 480 by 1600 layout, findViewHolderForAdapterPosition would return null and the caller would
     * get a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Joins the usernames in the static bookmark adapter's order with single spaces and trims the
     * trailing space. For example, three names give "a b c", and an empty adapter gives "".
     */
    private static String names(InstaStoryActivity activity) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < InstaStoryActivity.bookmarkAdapter.getItemCount(); i++) {
            names.append(InstaStoryActivity.bookmarkAdapter.items.get(i).username).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void showsTheSignedInProfileAndTheStoryTrayNewestFirst() throws Exception {
        EnterInstaActivityTest.signInAsAnna();
        InstaStoryActivity activity = open();

        View header = activity.navigationView.getHeaderView(0);
        assertEquals("anna.k", ((TextView) header.findViewById(R.id.usernames)).getText().toString());
        assertEquals("Anna Kowalska", ((TextView) header.findViewById(R.id.txt_fullname)).getText().toString());
        // This is the server's tray in newest-first order, which is not alphabetical; the sort
        // test below checks the A to Z order.
        assertEquals("dan.quiet ben_travels clara.draws", names(activity));
        assertEquals(3, InstaStoryActivity.userStoryAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.reelsRecyclerView.getVisibility());
    }

    @Test
    public void aRowOpensThatUsersPage() throws Exception {
        EnterInstaActivityTest.signInAsAnna();
        InstaStoryActivity activity = open();

        // Position 1 of the tray is ben_travels, the second name in the order asserted above.
        row(activity.reelsRecyclerView, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Download_instastory_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("ben_travels", next.getStringExtra("username"));
        assertEquals("Ben Okafor", next.getStringExtra("name"));
        assertEquals("102", next.getStringExtra("userid"));
        assertTrue(next.getStringExtra("image").endsWith("/media/ben.jpg"));
    }

    @Test
    public void theHeartAddsAndRemovesAFavourite() throws Exception {
        EnterInstaActivityTest.signInAsAnna();
        InstaStoryActivity activity = open();
        // The DAO is cast to UserDao so the test can look users up by username.
        UserDao users = (UserDao) Insta_Data.getInstance(activity).bookmarkDao();

        // The first click on the heart adds the user's id to the favourite preferences and a row
        // to the database.
        row(activity.reelsRecyclerView, 1).findViewById(R.id.user_like).performClick();
        assertTrue(FavouritePrefs.getFavourites(activity).contains("102"));
        assertEquals(1, users.getUsersByUsername("ben_travels").size());

        // A second click on the same row toggles the favourite back, removing both the preference
        // entry and the database row.
        row(activity.reelsRecyclerView, 1).findViewById(R.id.user_like).performClick();
        assertFalse(FavouritePrefs.getFavourites(activity).contains("102"));
        assertEquals(0, users.getUsersByUsername("ben_travels").size());
    }

    @Test
    public void theSortDialogReordersBothLists() throws Exception {
        EnterInstaActivityTest.signInAsAnna();
        InstaStoryActivity activity = open();

        activity.sortButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Chooses the A to Z option before confirming; the choice must also be persisted under the
        // "sorting" preference.
        dialog.findViewById(R.id.radioaz).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the re-sorted lists post their updates before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("A to Z", AppUtils.getPreference(activity, "sorting"));
        assertEquals("ben_travels clara.draws dan.quiet", names(activity));
        // The story adapter is reordered too, not only the bookmark list.
        assertEquals("ben_travels", InstaStoryActivity.userStoryAdapter.items.get(0).username);
    }

    @Test
    public void theHeaderPictureOpensTheProfile() throws Exception {
        EnterInstaActivityTest.signInAsAnna();
        InstaStoryActivity activity = open();

        activity.navigationView.getHeaderView(0).findViewById(R.id.imageView).performClick();
        assertEquals(Insta_Id_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionAndGoesBackToTheInstagramHome() throws Exception {
        EnterInstaActivityTest.signInAsAnna();
        InstaStoryActivity activity = open();

        // The menu handler is called directly instead of opening the drawer, then the confirmation
        // dialog is accepted.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AppUtils.LOGGED_OUT, AppUtils.getPreference(activity, "userid"));
        // Logout must clear the in-memory session id as well as the stored user id.
        assertNull(InstagramApi.sessionId);
        assertEquals(Single_Download_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSessionTheServerRefusesShowsNoAccountAndNoTray() throws Exception {
        EnterInstaActivityTest.signInAsAnna();
        // Replaces the stored session with one the fake server refuses, so the load runs signed in
        // locally but is rejected remotely.
        InstagramApi.sessionId = "expired";
        InstaStoryActivity activity = open();

        assertEquals(0, InstaStoryActivity.bookmarkAdapter.getItemCount());
        // With no account loaded, the header picture must not get the click listener that opens
        // the profile.
        assertFalse(activity.navigationView.getHeaderView(0).findViewById(R.id.imageView).hasOnClickListeners());
    }

    @Test
    public void aReloadChangesTheShownTrayOnlyWhenItsResultIsHandedOver() throws Exception {
        EnterInstaActivityTest.signInAsAnna();
        InstaStoryActivity activity = open();
        // A second load task is built by hand, so that its two steps can be run separately.
        InstaStoryActivity.StoryLoadTask reload = activity.new StoryLoadTask(activity);
        InstagramApi.sessionId = "expired";
        // The background step alone must not touch what is shown; only handing its result to
        // onPostExecute may change the tray.
        reload.doInBackground(false);
        assertEquals("dan.quiet ben_travels clara.draws", names(activity));
        // Passing null here is what empties the tray, as the next assertion shows.
        reload.onPostExecute(null);
        assertEquals(0, InstaStoryActivity.bookmarkAdapter.getItemCount());
    }

    @Test
    public void aFavouritesDatabaseOfVersionOneIsMigratedWhenOpened() {
        // Builds a database file named "StorySaver" by hand, with the tables and the
        // room_master_table row of a schema version 1, so that opening it through Room has to
        // migrate it.
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("StorySaver", 0, null);
        old.execSQL("CREATE TABLE `Data` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `status` INTEGER NOT NULL, `time` INTEGER NOT NULL, `user_id` TEXT)");
        old.execSQL("CREATE TABLE `User` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT)");
        old.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        old.execSQL("INSERT INTO room_master_table VALUES(42, 'version 1')");
        old.setVersion(1);
        old.close();

        // Clears the cached singleton, so that getInstance opens the file created above instead of
        // reusing an already open database.
        Insta_Data.instance = null;
        UserDao users = (UserDao) Insta_Data.getInstance(RuntimeEnvironment.getApplication()).bookmarkDao();
        // The query succeeds on the migrated schema and finds no user.
        assertEquals(0, users.getUsersByUsername("ben_travels").size());
    }
}
