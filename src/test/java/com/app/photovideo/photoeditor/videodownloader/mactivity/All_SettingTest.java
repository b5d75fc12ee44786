/*
 * Checks the settings screen reached through the home menu sheet: its three folder labels, the
 * share, rate and feedback intents, and the confirm dialogs that clear bookmarks and history.
 * Before each test, the static database holders are reset, AsyncTask work runs inline, and a fresh
 * home activity is built and its main looper drained. Settings is then built from the intent the
 * menu started. Bookmarks are added through the browser's own add_to menu item, so each clear
 * action is checked against the same preference lists and visited_pages1 table the browser writes.
 * The static helpers menu and idle are also used by the other test classes.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.photovideo.photoeditor.videodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.BrowserFragment;
import unnamed.DatabaseHelper;
import unnamed.HistoryFragment;
import unnamed.PostHistoryDb;

/** The downloader's settings screen, opened from its menu sheet. */
@RunWith(RobolectricTestRunner.class)
public class All_SettingTest {
    All_Download_Activity home;

    @Before
    public void start() {
        System.setProperty("dailymotion.api", "http://127.0.0.1:9/");
        // Running each AsyncTask through Runnable::run does its work on the calling thread, so its
        // results are in place as soon as the click that started it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These static holders outlive a single test; nulling them makes the next use open a
        // database for this test's application instead of reusing an earlier one.
        BrowserFragment.bookmarkDb = null;
        PostHistoryDb.instance = null;
        home = Robolectric.buildActivity(All_Download_Activity.class).setup().get();
        // Drains work that setup posted to the main looper, so each test starts with the home
        // screen fully settled.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the static icon and sheet, which belong to the home activity created last. The icon
     * click must come first, because it shows the sheet whose item is then clicked. The idle
     * afterwards lets the work the item posted run.
     */
    static void menu(int item) {
        All_Download_Activity.navigationMenuIcon.performClick();
        All_Download_Activity.menuDialog.findViewById(item).performClick();
        idle();
    }

    All_Setting openSettings() {
        menu(R.id.settings);
        // The started intent is passed to buildActivity instead of being launched, so settings
        // receives exactly the extras the menu put on it.
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(All_Setting.class, started).setup().get();
    }

    /** Taps a setting and answers its dialog with the given button. */
    static void tapAndAnswer(All_Setting settings, int item, int button) {
        // Assumes the latest dialog is the one this tap just showed. The button is a
        // DialogInterface constant such as BUTTON_POSITIVE.
        settings.findViewById(item).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** Bookmarks the page as the browser does: its menu's add_to on an open page. */
    void bookmarkAPage() {
        // add_to needs a page open in the browser, so the page is opened and the looper drained
        // before the menu item is tapped.
        All_Download_Activity.openUrlInBrowser("https://example.com/");
        idle();
        menu(R.id.add_to);
    }

    int bookmarkRows() {
        // Counts rows directly in the table, independent of the preference lists.
        return (int) DatabaseUtils.queryNumEntries(BrowserFragment.bookmarkDb.database, "visited_pages1");
    }

    @Test
    public void showsTheThreeDownloadFolders() {
        All_Setting settings = openSettings();
        // The expected paths are built from appName under a root with no leading slash, followed
        // by one folder per media kind.
        String root = "storage/emulated/0/" + All_Download_Activity.appName + "/";
        assertEquals(root + "Video/", ((TextView) settings.findViewById(R.id.video_path)).getText().toString());
        assertEquals(root + "Image/", ((TextView) settings.findViewById(R.id.image_path)).getText().toString());
        assertEquals(root + "Offline_Page/", ((TextView) settings.findViewById(R.id.offline_path)).getText().toString());
    }

    @Test
    public void shareAndRateHandOnTheStoreLink() {
        All_Setting settings = openSettings();
        settings.findViewById(R.id.share_app).performClick();
        // Share starts a chooser, so the actual send intent is read from its EXTRA_INTENT.
        Intent send = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + settings.getPackageName()));
        settings.findViewById(R.id.rate_app).performClick();
        assertEquals("market://details?id=" + settings.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackWritesAnEmailToTheDeveloper() {
        All_Setting settings = openSettings();
        settings.findViewById(R.id.feedback_app).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals("Send Email", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals(settings.getString(R.string.developer_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject is the app name followed directly by "1.0", with no space between them.
        assertEquals(settings.getString(R.string.app_name) + "1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("System Version:"));
    }

    @Test
    public void clearBookmarksEmptiesTheListsAndTableTheBrowserWrites() {
        bookmarkAPage();
        All_Setting settings = openSettings();
        tapAndAnswer(settings, R.id.bookmark_clear, DialogInterface.BUTTON_POSITIVE);
        SharedPreferences prefs = settings.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        // Clearing leaves empty JSON arrays under both keys rather than removing them; with a null
        // default, a removed key would fail this check.
        assertEquals("[]", prefs.getString(BrowserFragment.bookmarkUrlsKey, null));
        assertEquals("[]", prefs.getString(BrowserFragment.bookmarkTitlesKey, null));
        assertEquals(0, bookmarkRows());
        assertEquals("Clear All Browser Bookmark !! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelKeepsTheBookmarks() {
        bookmarkAPage();
        All_Setting settings = openSettings();
        tapAndAnswer(settings, R.id.bookmark_clear, DialogInterface.BUTTON_NEGATIVE);
        // With the negative button, the one bookmarked row and its URL list entry both stay.
        assertEquals(1, bookmarkRows());
        assertEquals("[\"https://example.com/\"]", settings.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
                .getString(BrowserFragment.bookmarkUrlsKey, null));
    }

    @Test
    public void clearHistoryEmptiesTheHistoryListAndKeepsTheBookmarks() {
        ContentValues post = new ContentValues();
        post.put("file_path", "/saved/post.jpg");
        post.put("caption", "a saved post");
        // A saved post is put into InstaPostHistory through DatabaseHelper, so the history list
        // has an entry to clear.
        new DatabaseHelper(home).getWritableDatabase().insert("InstaPostHistory", null, post);
        bookmarkAPage();
        All_Setting settings = openSettings();
        tapAndAnswer(settings, R.id.history_clear, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Clear All Browser History !! ", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.close).performClick();
        // The close button finishes the settings activity.
        assertTrue(settings.isFinishing());
        // History is reopened from the home menu after settings closes, so the fragment loads its
        // list after the clear.
        menu(R.id.history);
        HistoryFragment history = (HistoryFragment) home.getSupportFragmentManager().findFragmentByTag("History");
        assertEquals(0, history.items.size());
        // The history fragment, found by its "History" tag, is empty while the bookmark row
        // survives, which shows the history clear leaves the bookmark table alone.
        assertEquals(1, bookmarkRows());
    }
}
