/*
 * Robolectric tests that drive the browser screen through BrowserFragmentTest's static helpers to
 * save the current page offline, list the saved .mht files, open one in the current tab and use a
 * row's popup menu. Before each test one page file is written into
 * All_Download_Activity.offlineDir, so the list shows exactly that row and the delete test has a
 * real file to remove. Every list test goes through openList, and pick then acts on row 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.BrowserFragmentTest.browse;
import static unnamed.BrowserFragmentTest.idle;
import static unnamed.BrowserFragmentTest.layOut;
import static unnamed.BrowserFragmentTest.menu;
import static unnamed.BrowserFragmentTest.yes;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Pages saved offline: saving from the menu, the list, opening one and its row menu. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePageFragmentTest {
    /**
     * Fixture whose start builds the activity; pick reads that activity to find the latest popup
     * window.
     */
    final BrowserFragmentTest screen = new BrowserFragmentTest();
    File page;

    @Before
    public void start() throws IOException {
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        screen.start();
        // The file is written after the screen has started, and its name is what the row title
        // must show.
        page = new File(All_Download_Activity.offlineDir, "Example_1.mht");
        try (FileWriter out = new FileWriter(page)) {
            out.write("MIME-Version: 1.0");
        }
    }

    /**
     * The list is laid out because findViewHolderForAdapterPosition returns null for rows that
     * have not been laid out.
     */
    RecyclerView openList() {
        menu(R.id.offline_page);
        View view = All_Download_Activity.fragmentManager.findFragmentByTag("Offline_Page").getView();
        RecyclerView list = view.findViewById(R.id.browser_list);
        layOut(list);
        return list;
    }

    @Test
    public void saveOfflinePageNeedsABrowser() {
        // Saving is refused with a toast while no page is browsed; the same menu item succeeds
        // once a page is loaded.
        menu(R.id.save_offline_page);
        assertEquals("The current all_web page can not be saved", ShadowToast.getTextOfLatestToast());
        browse("https://example.com/");
        menu(R.id.save_offline_page);
        assertEquals("Web page saved, please check in the Offline page !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listOpensASavedPageInTheBrowser() {
        RecyclerView list = openList();
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Example_1.mht", ((TextView) row.findViewById(R.id.browser_item_title)).getText().toString());

        row.performClick();
        idle();
        // Opening a row removes the offline fragment and loads the file into the current tab's
        // WebView as a file URL.
        assertNull(All_Download_Activity.fragmentManager.findFragmentByTag("Offline_Page"));
        assertEquals("file:///" + page.getAbsolutePath(), shadowOf(BrowserFragment.currentTab.content.webView).getLastLoadedUrl());
    }

    /** Opens the row's menu and picks the item at index (details, share, delete). */
    void pick(RecyclerView list, int index) {
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.browser_item_menu).performClick();
        idle();
        // The popup's content view may wrap its ListView in other views, so it is searched rather
        // than cast.
        ListView items = findList(shadowOf(screen.activity.getApplication()).getLatestPopupWindow().getContentView());
        items.performItemClick(null, index, index);
        idle();
    }

    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for a plain View; the
        // search is depth first, the first ListView found wins, and null means none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void rowMenuShowsDetailsSharesAndDeletes() {
        RecyclerView list = openList();
        // Items run 0 details, 1 share, 2 delete; details puts the file name into the adapter's
        // dialog.
        pick(list, 0);
        FileListAdapter adapter = (FileListAdapter) list.getAdapter();
        assertEquals("Example_1.mht", ((TextView) adapter.detailsDialog.findViewById(R.id.tv_name)).getText().toString());

        pick(list, 1);
        Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        // Delete asks for confirmation, which yes() accepts; the file leaves the disk and the
        // adapter drops its only row.
        pick(list, 2);
        yes();
        assertFalse(page.exists());
        assertEquals(0, adapter.getItemCount());
    }
}
