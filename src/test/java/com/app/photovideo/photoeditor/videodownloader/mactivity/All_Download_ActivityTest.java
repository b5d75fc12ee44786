/*
 * Robolectric tests of the home download screen. Each test starts the replacement Dailymotion
 * server, resets the RequestQueue singleton and builds the activity through resume, then drives it
 * through its views. Asynchronous results are awaited with waitFor, which pumps the main looper
 * while polling. Started activities are read from the application shadow's started-intent queue,
 * which tests clear before a click so the next intent read is the one that click produced.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.app.photovideo.photoeditor.videodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import replacement.DailymotionServer;
import unnamed.BrowserFragment;
import unnamed.RequestQueue;
import unnamed.VideoListAdapter;

@RunWith(RobolectricTestRunner.class)
public class All_Download_ActivityTest {

    private All_Download_Activity activity;

    @Before
    public void open() throws Exception {
        DailymotionServer.start();
        // Reset so that anything an earlier test left in the static queue does not reach this one.
        RequestQueue.instance = null;
        activity = Robolectric.buildActivity(All_Download_Activity.class).setup().get();
    }

    /** Runs the main looper until the condition holds: the replacement server answers on other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for at most 500 rounds of a 10 ms sleep plus a looper idle, about five seconds in
        // all. The sleep gives the server threads time to post their results, and the idle runs
        // the posted callbacks.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked one last time, so a timeout fails the test here rather than later at a confusing
        // null.
        assertTrue(condition.getAsBoolean());
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void clearStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void opensWithItsFoldersAndTheTrendingVideos() throws Exception {
        // By the time setup returns, these three folders must exist under a folder named after
        // app_name in external storage.
        File app = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        for (String folder : new String[]{"Offline_Page", "Video", "Image"}) {
            assertTrue(folder, new File(app, folder).isDirectory());
        }
        // Polls until the list has an adapter, because the list is filled from a server answer
        // handled off the main thread.
        waitFor(() -> activity.videoRecyclerView.getAdapter() != null);
        VideoListAdapter adapter = (VideoListAdapter) activity.videoRecyclerView.getAdapter();
        // The first page is expected to show 24 rows.
        assertEquals(24, adapter.getItemCount());
        // sort=trending: most views of the last day first
        assertEquals("Counting songs with the farm animals", adapter.items.get(0).title);
        // The progress bar must be gone once the list is shown.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void reopenedHomeListsTheTrendingVideosAgain() throws Exception {
        waitFor(() -> activity.videoRecyclerView.getAdapter() != null);
        // A second instance, built while the first still exists, must load and show the list on
        // its own.
        All_Download_Activity again = Robolectric.buildActivity(All_Download_Activity.class).setup().get();
        waitFor(() -> again.videoRecyclerView.getAdapter() != null);
        assertEquals(24, again.videoRecyclerView.getAdapter().getItemCount());
    }

    private void search(String text) {
        EditText box = activity.findViewById(R.id.main_editTextSearch);
        box.setText(text);
        // Both the down and the up of Enter are sent, as a real key press would send them. The
        // looper is then idled so that whatever the press started runs before the assertions.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchOpensTheBrowserOnAGoogleVideoSearch() {
        search("otters");
        // The query is placed in the URL unencoded, spaces included, as the expected string shows.
        assertEquals("https://www.google.com/search?q=otters -youtube -site:youtube.com&source=lnms&tbm=vid&sa=",
                BrowserFragment.startUrl);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Browser"));
        // The search box must be emptied once the browser opens.
        assertEquals("", ((EditText) activity.findViewById(R.id.main_editTextSearch)).getText().toString());
    }

    @Test
    public void emptySearchOnlyToasts() {
        search("");
        // An empty query may only toast; no Browser fragment may be added.
        assertEquals("Please enter your link", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Browser"));
    }

    @Test
    public void shortcutTilesOpenTheBrowserOnTheirSites() {
        // tiles and sites are parallel arrays, so the i-th tile must open exactly the i-th URL,
        // trailing slash or not.
        int[] tiles = {R.id.facebook, R.id.instagram, R.id.vimeo, R.id.twitter, R.id.dailymotion};
        String[] sites = {"https://m.facebook.com/", "https://www.instagram.com/", "https://vimeo.com/",
                "https://www.twitter.com", "https://www.dailymotion.com/"};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(sites[i], BrowserFragment.startUrl);
            // The same Browser tag is looked up after every tile, so each click must leave a
            // fragment with that tag added.
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("Browser").isAdded());
        }
    }

    @Test
    public void shareSendsTheStoreLink() {
        // Clears earlier started intents so that nextStarted returns the one this click starts.
        clearStarted();
        activity.findViewById(R.id.share_app).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the end of the shared text is checked, so any wording before the store link passes.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }

    @Test
    public void rateOpensTheStorePage() {
        clearStarted();
        activity.findViewById(R.id.rate_app11).performClick();
        // With checkActivities left off, the shadow starts any intent without resolving it, so the
        // market URI is started directly.
        assertEquals("market://details?id=" + activity.getPackageName(), nextStarted().getDataString());
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutAStoreApp() {
        clearStarted();
        // With checkActivities on, starting an intent that nothing resolves throws. Only the web
        // store intent is given a ResolveInfo below, so the market attempt fails and the click
        // must fall back to the http URL.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        activity.findViewById(R.id.rate_app11).performClick();
        assertEquals(web.getDataString(), nextStarted().getDataString());
    }

    @Test
    public void howToUseShowsTheGuide() {
        clearStarted();
        activity.findViewById(R.id.how_to_use).performClick();
        Intent intent = nextStarted();
        assertEquals(Guide_Activity.class.getName(), intent.getComponent().getClassName());
        Guide_Activity guide = Robolectric.buildActivity(Guide_Activity.class, intent).setup().get();
        // The guide started with the click's intent must take its title from browser_guide_title.
        assertEquals(guide.getString(R.string.browser_guide_title), guide.getTitle().toString());
    }

    @Test
    public void viewAllVideoOpensTheChannelScreen() {
        clearStarted();
        activity.findViewById(R.id.view_all_video).performClick();
        assertEquals(My_Videos_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void menuFavouriteAndWatchLaterOpenTheirLists() {
        String[] types = {"Favourite", "Watch Later"};
        int[] items = {R.id.favourite, R.id.watch_later};
        for (int i = 0; i < items.length; i++) {
            // The menu is reopened each round because choosing an item closes it.
            activity.findViewById(R.id.navigation_menu).performClick();
            clearStarted();
            // The item is looked up in the latest dialog, which is the one the menu click just
            // showed.
            ShadowDialog.getLatestDialog().findViewById(items[i]).performClick();
            Intent intent = nextStarted();
            assertEquals(Downloaded_Video.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));
            // The chosen item must close the menu dialog as well as start Downloaded_Video with
            // the matching type extra.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
