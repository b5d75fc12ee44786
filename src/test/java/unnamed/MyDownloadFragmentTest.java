/*
 * Robolectric tests for the post downloader page of InstaPostActivity, run while InstagramServer
 * is up. Before each test, the setup clears the FileProvider root cache, resets the PostHistoryDb
 * singleton, makes AsyncTask run inline, builds the activity and takes its first fragment as the
 * page. paste() puts text into the static MyDownloadFragment.linkInput, taps paste and idles the
 * main looper, so each download is complete when it returns. The tests cover a saved image post
 * and a saved video post, the recent-post card's share, open and delete buttons, failure notices,
 * and validation of input and network.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.InstaPostActivity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Insta_Post_View_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import replacement.InstagramServer;

@RunWith(RobolectricTestRunner.class)
public class MyDownloadFragmentTest {
    private InstaPostActivity activity;
    private MyDownloadFragment page;

    @Before
    public void openPostDownloader() throws Exception {
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        InstagramServer.start();
        PostHistoryDb.instance = null; // the shared instance would keep an earlier test's database
        // Runs AsyncTask work inline, so the download triggered by a paste finishes during
        // paste().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(InstaPostActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page is the activity's first fragment; the tests read its card, views and
        // notification manager directly.
        page = (MyDownloadFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private void paste(String text) {
        // linkInput is static and is read by the fragment when paste is tapped.
        MyDownloadFragment.linkInput.setText(text);
        page.getView().findViewById(R.id.paste).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pastedPostLinkSavesTheImageAndShowsItInTheCard() {
        paste("https://www.instagram.com/p/BenPost1/");

        // An image link should leave a history record with the URL, no video flag, a non-empty
        // file, a visible card, one list item and a completion notice.
        HistoryPost post = PostHistoryDb.getInstance(activity).getLatestPost();
        assertEquals("https://www.instagram.com/p/BenPost1/", post.postUrl);
        assertFalse(post.isVideo);
        assertTrue(new File(post.filePath).length() > 0);
        assertEquals(View.VISIBLE, page.cardView.getVisibility());
        assertEquals("Tram 28 at dawn", page.nameTag.getText().toString());
        assertEquals(1, page.recyclerView.getAdapter().getItemCount());
        assertEquals("Download Complete", shadowOf(shadowOf(page.notificationManager).getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void recentPostCardSharesOpensAndDeletes() {
        paste("https://www.instagram.com/p/BenPost3/");
        View card = page.getView();
        assertEquals("ben_travels", page.nameTag.getText().toString());

        // Share starts a chooser, and the thumbnail opens Insta_Post_View_Activity with the
        // selected item's path.
        card.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        card.findViewById(R.id.thumbImage).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Insta_Post_View_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(page.selectedItem.path, open.getStringExtra("path"));
        // Delete removes the only history record and hides the card.
        card.findViewById(R.id.btnDelete).performClick();
        assertNull(PostHistoryDb.getInstance(activity).getLatestPost());
        assertEquals(View.GONE, page.cardView.getVisibility());
    }

    @Test
    public void videoPostSavesTheVideo() {
        paste("https://www.instagram.com/p/BenPost2/");

        HistoryPost post = PostHistoryDb.getInstance(activity).getLatestPost();
        assertTrue(post.isVideo);
        assertTrue(post.filePath.endsWith(".mp4"));
        // A video post also shows the video icon on the card.
        assertEquals(View.VISIBLE, page.videoIcon.getVisibility());
    }

    @Test
    public void aLinkThatFailsOrShowsNoPostEndsInTheFailureNotice() {
        // Neither the unknown post nor a link without a post saves anything; a failure notice
        // appears, and no progress notice is left among the notifications.
        paste("https://www.instagram.com/p/NoSuchPost/");
        paste("https://www.instagram.com/");

        assertNull(PostHistoryDb.getInstance(activity).getLatestPost());
        java.util.List<String> notices = new java.util.ArrayList<>();
        for (Notification notice : shadowOf(page.notificationManager).getAllNotifications()) {
            notices.add(String.valueOf(shadowOf(notice).getContentText()));
        }
        assertTrue(notices.contains("Please check your internet connection"));
        assertFalse(notices.contains("Download in progress"));
    }

    @Test
    public void emptyTextNonLinkAndNoNetworkEachSaySoAndSaveNothing() {
        // An empty paste sets an error on the input, and the text is not checked any further.
        paste("");
        assertEquals("Please enter the link", MyDownloadFragment.linkInput.getError().toString());
        // Text that is not a link gets a different error.
        paste("just some words");
        assertEquals("This link is not valid for download", MyDownloadFragment.linkInput.getError().toString());
        // With no active network the paste shows the internet toast and saves nothing.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        paste("https://www.instagram.com/p/BenPost1/");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Internet is not working"));
        assertNull(PostHistoryDb.getInstance(activity).getLatestPost());
    }
}
