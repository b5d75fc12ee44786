/*
 * An end-to-end Robolectric test of the post history. Two posts are saved through
 * InstaPostActivity while InstagramServer runs, and the history is then opened from the browser's
 * menu. The test checks that rows come newest first, that a video row opens Insta_Story_Open and
 * an image row opens Insta_Image_Open, that delete removes a row from both the list and the
 * adapter, and that repeated taps on the deleted row's stale view remove nothing more.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.InstaPostActivity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Insta_Image_Open;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Insta_Story_Open;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import replacement.InstagramServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    @Test
    public void menuHistoryListsSavedPostsNewestFirstAndDeletesARow() throws Exception {
        // Starts InstagramServer before any link is pasted.
        InstagramServer.start();
        PostHistoryDb.instance = null; // the shared instance would keep an earlier test's database
        // Runs AsyncTask work inline on the calling thread, so each paste below finishes its save
        // before the next line runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        InstaPostActivity downloader = Robolectric.buildActivity(InstaPostActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // BenPost2 is pasted last, so it is the newest; it is the video post, which is why item 0
        // must be a video.
        for (String code : new String[]{"BenPost1", "BenPost2"}) {
            MyDownloadFragment.linkInput.setText("https://www.instagram.com/p/" + code + "/");
            downloader.findViewById(R.id.paste).performClick();
        }

        All_Download_Activity browser = Robolectric.buildActivity(All_Download_Activity.class).setup().get();
        browser.findViewById(R.id.navigation_menu).performClick();
        browser.menuDialog.findViewById(R.id.history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment history = (HistoryFragment) browser.getSupportFragmentManager().findFragmentByTag("History");
        assertEquals(2, history.items.size());
        assertTrue(((HistoryPost) history.items.get(0)).isVideo);

        RecyclerView list = history.recyclerView;
        // Measures and lays out the list at 480 by 1600 px so both rows get view holders for the
        // title and click checks.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        assertEquals("ben_travels", title(list, 0));
        assertEquals("Tram 28 at dawn", title(list, 1));
        // The video row opens the story viewer and the image row opens the image viewer.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Insta_Story_Open.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Insta_Image_Open.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Delete removes the row from the fragment's items and from the adapter's count.
        row.findViewById(R.id.delete).performClick();
        assertEquals(1, history.items.size());
        assertEquals(1, history.adapter.getItemCount());

        // a second quick tap, before the list is laid out again, finds the row at no position
        row.findViewById(R.id.delete).performClick();
        // The stale row's video button and the view still at child 1 are tapped before a relayout,
        // and the count stays at 1, so neither tap deletes anything.
        row.findViewById(R.id.video).performClick();
        list.getChildAt(1).performClick();
        assertEquals(1, history.items.size());
    }

    /**
     * Needs a laid-out list, because findViewHolderForAdapterPosition returns null for rows that
     * have no view.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }
}
