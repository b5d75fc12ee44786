/*
 * Tests the browser inside the downloader screen. The address bar loads addresses and searches
 * plain text, and the bottom bar goes back, forward, home and to the tab overview. The menu dialog
 * offers find-on-page, text size, no-image mode, full screen, other screens and a video download
 * sheet. Much state is static on All_Download_Activity and BrowserFragment, including the fragment
 * manager, open tabs, current tab and tab index, and start resets part of it. The static helpers
 * (idle, browse, menu, layOut, yes) are reused by BookmarkFragmentTest. Most steps end with a
 * main-looper idle so posted fragment changes are applied before assertions run.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Layout_Activity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Setting;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/** The downloader screen's browser: address bar, bottom bar, tabs and the page tools of its menu. */
@RunWith(RobolectricTestRunner.class)
public class BrowserFragmentTest {
    /**
     * Set by start; only the non-static helpers and the tests use it.
     */
    All_Download_Activity activity;

    /** Starts the downloader screen as the home screen does, with storage granted. */
    @Before
    public void start() {
        // The property is set before the activity is built, pointing at a loopback address.
        System.setProperty("dailymotion.api", "http://127.0.0.1:9/");
        // AsyncTask work runs inline, so a page scan started by the download button finishes
        // within the next idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These fields are static, so values left by an earlier test would otherwise carry into
        // this one.
        BrowserFragment.bookmarkDb = null;
        BrowserFragment.currentTabIndex = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(All_Download_Activity.class).setup().get();
        // Idling applies any fragment transactions that setup posted.
        idle();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static WebView browse(String url) {
        All_Download_Activity.openUrlInBrowser(url);
        idle();
        // The returned view is the web view of whatever tab is current after the load.
        return BrowserFragment.currentTab.content.webView;
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void menu(int id) {
        // The menu dialog has to be opened through its icon first, because the item is looked up
        // inside that dialog.
        All_Download_Activity.navigationMenuIcon.performClick();
        All_Download_Activity.menuDialog.findViewById(id).performClick();
        idle();
    }

    public static void layOut(RecyclerView list) {
        // Exact 800-pixel specs give the RecyclerView a real size, so it binds holders for the
        // visible rows; a zero size would bind none.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
    }

    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void enter(EditText field, String text) {
        field.setText(text);
        // Both the down and the up event are sent, so a key listener that reacts to either one
        // sees the enter key.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    static boolean browserShown() {
        BaseFragment browser = All_Download_Activity.fragmentManager.findFragmentByTag("Browser");
        // instanceof also returns false when no fragment has the "Browser" tag.
        return browser instanceof BrowserFragment && browser.isVisible();
    }

    @Test
    public void addressBarLoadsUrlsAndSearchesText() {
        WebView web = browse("https://example.com/");
        assertEquals("https://example.com/", shadowOf(web).getLastLoadedUrl());
        BrowserFragment browser = (BrowserFragment) All_Download_Activity.fragmentManager.findFragmentByTag("Browser");

        enter(browser.urlInput, "example.org");
        assertEquals("http://example.org", shadowOf(web).getLastLoadedUrl());
        enter(browser.urlInput, "funny cats");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.google.com/search?q=funny cats -youtube"));
        enter(browser.urlInput, "https://youtube.com/watch");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.google.com/search?q=funny cats"));
    }

    @Test
    public void bottomBarGoesBackForwardAndHome() {
        WebView web = browse("https://example.com/");
        // With back history allowed, back goes back inside the web view once instead of leaving
        // the browser.
        shadowOf(web).setCanGoBack(true);
        tap(R.id.navigation_back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        tap(R.id.navigation_forward);
        tap(R.id.navigation_home);
        assertFalse(browserShown());

        // Without back history, the back button leaves the browser instead.
        shadowOf(browse("https://example.com/")).setCanGoBack(false);
        tap(R.id.navigation_back);
        assertFalse(browserShown());
    }

    RecyclerView overview() {
        // The tabs button opens the overview, whose list is laid out so its rows can be tapped.
        tap(R.id.navigation_tabs);
        RecyclerView list = activity.findViewById(R.id.recyclerViewTabs);
        layOut(list);
        return list;
    }

    static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.browser_tab_title)).getText().toString();
    }

    @Test
    public void tabsAreListedAddedSelectedClosedAndKept() {
        browse("https://example.com/");
        RecyclerView list = overview();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tabview).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());

        tap(R.id.add_tab);
        assertFalse(browserShown());
        list = overview();
        // Adding a tab hides the browser, raises the tab counter to 2 and makes the new tab, at
        // index 1, current.
        assertEquals("2", ((TextView) activity.findViewById(R.id.count_text)).getText().toString());
        assertEquals(activity.getString(R.string.new_tab), title(list, 1));
        assertEquals(1, BrowserFragment.currentTabIndex);

        // Tapping the first row shows the browser again with tab 0 and its page.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(browserShown());
        assertEquals(0, BrowserFragment.currentTabIndex);
        assertEquals("https://example.com/", shadowOf(BrowserFragment.currentTab.content.webView).getLastLoadedUrl());

        list = overview();
        // Closing tab 1 leaves one tab and keeps index 0 current.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.browser_tab_close).performClick();
        idle();
        assertEquals(1, All_Download_Activity.openTabs.size());
        assertEquals(0, BrowserFragment.currentTabIndex);

        // A second screen built afterwards still shows one tab holding the first page's address.
        All_Download_Activity again = Robolectric.buildActivity(All_Download_Activity.class).setup().get();
        idle();
        assertEquals("1", ((TextView) again.findViewById(R.id.count_text)).getText().toString());
        assertEquals("https://example.com/", All_Download_Activity.openTabs.get(0).url);
    }

    @Test
    public void closingTheLastTabLeavesANewEmptyOne() {
        browse("https://example.com/");
        RecyclerView list = overview();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.browser_tab_close).performClick();
        idle();
        assertFalse(browserShown());
        assertEquals(1, All_Download_Activity.openTabs.size());
        // Closing the only tab leaves one new tab with an empty address and the browser hidden.
        assertEquals("", All_Download_Activity.openTabs.get(0).url);
    }

    @Test
    public void closeAllAsksThenLeavesOneNewTab() {
        tap(R.id.add_tab);
        overview();
        // Close-all asks first; yes then hides the overview and leaves a single empty tab.
        tap(R.id.cloasall);
        yes();
        assertEquals(View.GONE, activity.findViewById(R.id.tabview).getVisibility());
        assertEquals(1, All_Download_Activity.openTabs.size());
        assertEquals("", All_Download_Activity.openTabs.get(0).url);
    }

    @Test
    public void findOnPageShowsTheBarAndCloses() {
        browse("https://example.com/");
        menu(R.id.find_on_page);
        assertEquals(View.VISIBLE, BrowserFragment.findOnPageLayout.getVisibility());
        BrowserFragment.findOnPageEditText.setText("domain");
        // The close button inside the find bar hides it again after text was entered.
        BrowserFragment.findOnPageLayout.findViewById(R.id.browser_find_close).performClick();
        assertEquals(View.GONE, BrowserFragment.findOnPageLayout.getVisibility());
    }

    @Test
    public void textSizeIsStoredAndApplied() {
        WebView web = browse("https://example.com/");
        menu(R.id.setting_text_size);
        // The seek bar's value is shown as a percentage. OK saves it as textchange in
        // MyAppSharedPrefs and applies it as the page's default font size, for example 30 gives
        // "30%" and font size 30.
        activity.textSizeSeekBar.setProgress(30);
        assertEquals("30%", activity.textSizeValue.getText().toString());
        activity.okButton.performClick();
        assertEquals(30, activity.getSharedPreferences("MyAppSharedPrefs", Context.MODE_PRIVATE).getInt("textchange", 0));
        assertEquals(30, web.getSettings().getDefaultFontSize());

        // Reopening shows the saved 30; moving to 50 and cancelling leaves the stored value at 30.
        menu(R.id.setting_text_size);
        assertEquals(30, activity.textSizeSeekBar.getProgress());
        activity.textSizeSeekBar.setProgress(50);
        activity.cancelButton.performClick();
        assertEquals(30, activity.getSharedPreferences("MyAppSharedPrefs", Context.MODE_PRIVATE).getInt("textchange", 0));
    }

    @Test
    public void noImageModeBlocksImagesAndReloads() {
        WebView web = browse("https://example.com/");
        // The first toggle blocks network images and reloads once; the second unblocks them. A
        // page opened afterwards still loads images automatically.
        menu(R.id.no_image);
        assertTrue(web.getSettings().getBlockNetworkImage());
        assertEquals(1, shadowOf(web).getReloadInvocations());
        menu(R.id.no_image);
        assertFalse(web.getSettings().getBlockNetworkImage());
        assertTrue(browse("https://example.org/").getSettings().getLoadsImagesAutomatically());
    }

    @Test
    public void fullScreenHidesTheBarUntilRecovered() {
        menu(R.id.full_screen);
        // Full screen hides the bottom bar; the recover button brings it back and then hides
        // itself.
        assertEquals(View.GONE, activity.findViewById(R.id.main_bottom).getVisibility());
        tap(R.id.recover_menu);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_bottom).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recover_menu).getVisibility());
    }

    @Test
    public void backClosesOverviewThenPopsThenLeaves() {
        browse("https://example.com/");
        overview();
        // The first back closes the overview, the second pops the browser and clears the current
        // tab, and the third finishes the screen.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.tabview).getVisibility());
        assertTrue(browserShown());
        activity.onBackPressed();
        idle();
        assertFalse(browserShown());
        assertNull(BrowserFragment.currentTab);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyThemeAndSettingsOpenTheirScreens() {
        menu(R.id.history);
        // History is shown as a fragment in this screen, while theme and settings start
        // activities.
        assertTrue(All_Download_Activity.fragmentManager.findFragmentByTag("History").isVisible());
        menu(R.id.theme);
        assertEquals(All_Layout_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu(R.id.settings);
        assertEquals(All_Setting.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadListsThePageVideosAndQueuesTheChosenOne() throws Exception {
        // The page holds a script config with a title and two progressive files, 360p and 720p,
        // which the sheet should list.
        byte[] body = ("<html><body><script>var config = {\"video\":{\"title\":\"Harbour at dawn\",\"base\":\"v\"},"
                + "\"request\":{\"files\":{\"progressive\":[{\"quality\":\"360p\",\"url\":\"https://video.example/360.mp4\"},"
                + "{\"quality\":\"720p\",\"url\":\"https://video.example/720.mp4\"}]},\"lang\":\"en\"}};</script></body></html>").getBytes("UTF-8");
        // Port 0 lets the system pick a free loopback port, which is read back from the server's
        // address.
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/", ex -> {
            // Only the /clip path returns the video page; every other path gets an empty page.
            byte[] reply = ex.getRequestURI().getPath().equals("/clip") ? body : "<html><body></body></html>".getBytes("UTF-8");
            ex.getResponseHeaders().set("Content-Type", "text/html");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        site.start();
        // A page without videos only closes the wait dialog.
        browse("http://127.0.0.1:" + site.getAddress().getPort() + "/text");
        ((View) BrowserFragment.webContainer.getParent()).findViewById(R.id.browser_download).performClick();
        idle();
        // For the page without videos, the latest dialog is closed and is not the download sheet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);

        browse("http://127.0.0.1:" + site.getAddress().getPort() + "/clip");
        ((View) BrowserFragment.webContainer.getParent()).findViewById(R.id.browser_download).performClick();
        idle();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerDownloadSheetList);
        // The sheet lists both qualities and shows the title from the config.
        assertEquals(2, choices.getAdapter().getItemCount());
        assertEquals("Harbour at dawn", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitleLayoutDownloadSheetList)).getText());
        // Choosing the 720p entry through VideoListAdapterTest.choose gives a value whose URI is
        // that 720p address.
        assertEquals("https://video.example/720.mp4", shadowOf(VideoListAdapterTest.choose("https://video.example/720.mp4")).getUri().toString());
        // Stopping with a delay of 0 frees the port at once.
        site.stop(0);
    }

    @Test
    public void deniedStorageOffersTheAppSettings() {
        // A denied result for request code 1 brings up a dialog. Yes then opens the system's app
        // details screen for this package.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        yes();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
