/*
 * Checks the browser's bookmarks by reusing BrowserFragmentTest as a fixture, along with its
 * static helpers for browsing, menus, layout and dialogs. A bookmark lives in two places that the
 * tests check together: JSON string arrays of addresses and titles in the "PREFERENCES" shared
 * preferences, and rows of the visited_pages1 table in BrowserFragment's static bookmark database.
 * The menu's add item toggles the current page's bookmark. The list fragment, found by its
 * "Bookmark" tag, opens a bookmark in the current tab or clears everything after a confirmation.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.BrowserFragmentTest.browse;
import static unnamed.BrowserFragmentTest.idle;
import static unnamed.BrowserFragmentTest.layOut;
import static unnamed.BrowserFragmentTest.menu;
import static unnamed.BrowserFragmentTest.yes;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The browser's bookmarks: the menu's toggle, the list, opening one and clearing them all. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkFragmentTest {
    /**
     * JUnit runs only this class's own Before methods, so the fixture's start is called by hand
     * from start below.
     */
    final BrowserFragmentTest screen = new BrowserFragmentTest();
    SharedPreferences prefs;

    @Before
    public void start() {
        // The fixture resets BrowserFragment's static bookmark database and tab index, then builds
        // the downloader screen.
        screen.start();
        prefs = screen.activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
    }

    int rows() {
        // The count comes straight from the table, separately from the preference lists.
        return (int) DatabaseUtils.queryNumEntries(BrowserFragment.bookmarkDb.database, "visited_pages1");
    }

    RecyclerView openList() {
        menu(R.id.bookmark);
        // The fragment is looked up by tag through the activity's static fragment manager after
        // the menu opened it.
        BookmarkFragment fragment = (BookmarkFragment) All_Download_Activity.fragmentManager.findFragmentByTag("Bookmark");
        // Laying the list out makes its row views exist for the tests that tap them.
        layOut(fragment.listView);
        return fragment.listView;
    }

    @Test
    public void addToTogglesTheCurrentPage() {
        browse("https://example.com/");
        menu(R.id.add_to);
        assertEquals("Bookmark saved", ShadowToast.getTextOfLatestToast());
        // The first add stores the address as a one-element JSON array.
        assertEquals("[\"https://example.com/\"]", prefs.getString(BrowserFragment.bookmarkUrlsKey, null));
        assertEquals(1, rows());
        // The bookmark button's background must come from the add_bookmark drawable resource.
        assertEquals(R.drawable.add_bookmark, shadowOf(BrowserFragment.bookmarkButton.getBackground()).getCreatedFromResId());

        menu(R.id.add_to);
        // A second add on the same page removes the bookmark again, emptying both arrays and the
        // table.
        assertEquals("Bookmark Removed", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", prefs.getString(BrowserFragment.bookmarkUrlsKey, null));
        assertEquals("[]", prefs.getString(BrowserFragment.bookmarkTitlesKey, null));
        assertEquals(0, rows());
    }

    @Test
    public void firstBookmarkWithSpacedTitleIsRemovedFromBothLists() {
        // The shadow WebView's title is the loaded address, here with a trailing space.
        browse("https://example.com/ ");
        menu(R.id.add_to);
        menu(R.id.add_to);
        // Both arrays must be empty after the second tap, so the title with its trailing space was
        // matched and removed too.
        assertEquals("[]", prefs.getString(BrowserFragment.bookmarkUrlsKey, null));
        assertEquals("[]", prefs.getString(BrowserFragment.bookmarkTitlesKey, null));
    }

    @Test
    public void addToWithoutABrowserOnlyTellsSo() {
        // No page was browsed, so there is no current browser to bookmark.
        menu(R.id.add_to);
        assertEquals("Current all_web pages cannot be found", ShadowToast.getTextOfLatestToast());
        // Null shows the preference was never written, not even as an empty array.
        assertNull(prefs.getString(BrowserFragment.bookmarkUrlsKey, null));
    }

    @Test
    public void emptyListSaysSo() {
        RecyclerView list = openList();
        assertEquals(0, list.getAdapter().getItemCount());
        // The empty notice is a sibling of the list, found through the list's parent.
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.browser_list_empty).getVisibility());
    }

    @Test
    public void listOpensABookmarkInTheBrowser() {
        browse("https://example.com/");
        menu(R.id.add_to);
        RecyclerView list = openList();
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("https://example.com/", ((TextView) row.findViewById(R.id.browser_item_subtitle)).getText().toString());

        row.performClick();
        idle();
        // Opening a bookmark removes the list fragment and loads its address in the current tab.
        assertNull(All_Download_Activity.fragmentManager.findFragmentByTag("Bookmark"));
        assertEquals("https://example.com/", shadowOf(BrowserFragment.currentTab.content.webView).getLastLoadedUrl());
    }

    @Test
    public void clearAllEmptiesTheListsTheTableAndTheScreen() {
        browse("https://example.com/");
        menu(R.id.add_to);
        RecyclerView list = openList();
        ((View) list.getParent()).findViewById(R.id.browser_list_clear).performClick();
        yes();
        assertEquals("[]", prefs.getString(BrowserFragment.bookmarkUrlsKey, null));
        assertEquals("[]", prefs.getString(BrowserFragment.bookmarkTitlesKey, null));
        assertEquals(0, rows());
        // The adapter shown on screen is emptied as well as the stored data.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
