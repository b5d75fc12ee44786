/*
 * Robolectric tests that start a local Dailymotion server, open the downloader home and tap the
 * buttons of its trending rows: title and thumbnail, play, favourite, watch later, download and
 * share. Marks are checked through what the saved-videos screen lists for a type, and on the first
 * channel page of the videos screen, fetched anew or from a kept RequestQueue. Setting
 * RequestQueue.instance to null forces a fresh queue, while restoring a kept one lets a later
 * screen reuse it. Loading and storing finish later, so results are awaited with waitFor.
 */
package unnamed;

import static com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_ActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Downloaded_Video;
import com.app.photovideo.photoeditor.videodownloader.mactivity.My_Videos_Activity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.util.List;

import replacement.DailymotionServer;

/** The rows of the trending list on the downloader home, as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class VideoListAdapterTest {

    /**
     * The home's trending list, set again each time openHome runs.
     */
    private RecyclerView list;

    /**
     * Also called mid-test to revisit the home. The exact 1080 by 4000 size lays out rows past the
     * first, so row(1) has a holder without scrolling.
     */
    @Before
    public void openHome() throws Exception {
        DailymotionServer.start();
        RequestQueue.instance = null;
        All_Download_Activity activity = Robolectric.buildActivity(All_Download_Activity.class).setup().get();
        list = activity.videoRecyclerView;
        waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /**
     * Null for a position that is not laid out.
     */
    private VideoListAdapter.VideoViewHolder row(int position) {
        return (VideoListAdapter.VideoViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** The videos the saved-videos screen lists for a type. */
    static List<DmVideo> listed(String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Downloaded_Video.class).putExtra("type", type);
        Downloaded_Video screen = Robolectric.buildActivity(Downloaded_Video.class, intent).setup().get();
        waitFor(() -> screen.videoList.getAdapter() != null);
        return ((VideoListAdapter) screen.videoList.getAdapter()).items;
    }

    @Test
    public void rowShowsItsTitleAndLoadsItsThumbnail() throws Exception {
        VideoListAdapter.VideoViewHolder row = row(0);
        assertEquals(((VideoListAdapter) list.getAdapter()).items.get(0).title, row.titleView.getText().toString());
        // A first load fades in from the placeholder; a load from Glide's memory shows at once.
        waitFor(() -> (row.thumbnail.getDrawable() instanceof TransitionDrawable
                ? ((TransitionDrawable) row.thumbnail.getDrawable()).getDrawable(1) : row.thumbnail.getDrawable())
                instanceof com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable);
    }

    @Test
    public void playShowsTheEmbeddedPlayerOnTheVideo() throws Exception {
        VideoListAdapter.VideoViewHolder row = row(0);
        row.playIcon.performClick();
        // The click's work is posted to the main looper; idling runs it before the visibility
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row.playerView.getVisibility());
        assertEquals(View.GONE, row.thumbnail.getVisibility());
        String id = ((VideoListAdapter) list.getAdapter()).items.get(0).videoId;
        // The embed URL is loaded only once the player's setup and the queued video id have both
        // arrived, so it is polled; the '?' requires query parameters after the id.
        waitFor(() -> String.valueOf(shadowOf(row.playerView).getLastLoadedUrl())
                .startsWith("https://www.dailymotion.com/embed/video/" + id + "?"));
    }

    @Test
    public void favouriteTurnsOnAndOffAndIsStored() throws Exception {
        VideoListAdapter.VideoViewHolder row = row(1);
        DmVideo video = ((VideoListAdapter) list.getAdapter()).items.get(1);
        // The icon changes at once on the tap, while the stored favourite appears later and is
        // polled.
        row.favButton.performClick();
        assertEquals(R.drawable.heart_selected, shadowOf(row.favIcon.getDrawable()).getCreatedFromResId());
        waitFor(() -> listedQuietly("Favourite").size() == 1);
        assertEquals(video.videoId, listed("Favourite").get(0).videoId);

        // A second tap clears both the icon and the stored mark.
        row.favButton.performClick();
        assertEquals(R.drawable.heart_unselected, shadowOf(row.favIcon.getDrawable()).getCreatedFromResId());
        waitFor(() -> listedQuietly("Favourite").isEmpty());
    }

    @Test
    public void watchLaterListsOnlyTheVideosMarkedSo() throws Exception {
        DmVideo video = ((VideoListAdapter) list.getAdapter()).items.get(0);
        row(0).watchButton.performClick();
        // Marks on different rows show the two lists stay apart: Watch Later holds only row 0's
        // video though row 1 became a favourite.
        row(1).favButton.performClick();
        assertEquals(R.drawable.watchlater_selected, shadowOf(row(0).watchIcon.getDrawable()).getCreatedFromResId());
        waitFor(() -> listedQuietly("Favourite").size() == 1 && listedQuietly("Watch Later").size() == 1);
        assertEquals(video.videoId, listed("Watch Later").get(0).videoId);
    }

    /** The first channel page of the videos screen, fetched afresh or kept from before, laid out. */
    private static RecyclerView channelPage(boolean fresh) throws Exception {
        // Dropping the singleton makes getInstance build a new queue, so nothing kept from earlier
        // is shown first.
        if (fresh) {
            RequestQueue.instance = null;
        }
        // Kept channels build tabs at once and the screen's own fetch builds them again, so the
        // page is read once the fetch's answer has replaced the kept channel entries; a first page
        // already added stays shown under the new tabs.
        List<VideoItem> pending = RequestQueue.getInstance().pending;
        // The first pending entry is remembered by identity; waiting for a different object, or
        // for any entry when none was kept, detects the answer of the screen's own fetch. This
        // needs the same pending list to be refilled.
        VideoItem kept = pending.isEmpty() ? null : pending.get(0);
        My_Videos_Activity screen = Robolectric.buildActivity(My_Videos_Activity.class).setup().get();
        waitFor(() -> !pending.isEmpty() && pending.get(0) != kept);
        waitFor(() -> firstListShown(screen) != null);
        RecyclerView page = firstListShown(screen);
        BrowserFragmentTest.layOut(page);
        return page;
    }

    /** The list of the added first channel page once it has its rows' adapter, else null. */
    private static RecyclerView firstListShown(My_Videos_Activity screen) {
        // Only the fragment with argument position 0 counts; null comes back until it has a
        // RecyclerView with an adapter, so the caller's waitFor retries.
        for (Fragment page : screen.getSupportFragmentManager().base.getFragments()) {
            if (page instanceof ChannelVideosFragment && page.getArguments().getInt("position") == 0) {
                RecyclerView list = ((ChannelVideosFragment) page).recyclerView;
                return list != null && list.getAdapter() != null ? list : null;
            }
        }
        return null;
    }

    private static int drawn(ImageView icon) {
        // The drawable resource the icon was set from, compared against the heart and watch-later
        // resources.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void savedMarksShowOnTheNextVisitsAndATapKeepsTheOtherMark() throws Exception {
        RecyclerView page = channelPage(true);
        VideoListAdapter.VideoViewHolder a = (VideoListAdapter.VideoViewHolder) page.findViewHolderForAdapterPosition(0);
        VideoListAdapter.VideoViewHolder b = (VideoListAdapter.VideoViewHolder) page.findViewHolderForAdapterPosition(1);
        // Row a gets both marks and row b only Watch Later, giving two watch-later entries and one
        // favourite.
        a.favButton.performClick();
        a.watchButton.performClick();
        b.watchButton.performClick();
        waitFor(() -> listedQuietly("Watch Later").size() == 2 && listedQuietly("Favourite").size() == 1);

        String videoB = ((VideoListAdapter) page.getAdapter()).items.get(1).videoId;
        // openHome drops the queue to fetch the home afresh; putting the kept queue back lets the
        // first channel page below come from it.
        RequestQueue kept = RequestQueue.instance;
        openHome();
        RequestQueue.instance = kept;
        List<DmVideo> home = ((VideoListAdapter) list.getAdapter()).items;
        int position = 0;
        // Finds b on the home by video id; if b is not listed, the index runs past the end and the
        // test fails.
        while (!home.get(position).videoId.equals(videoB)) {
            position++;
        }
        // Scrolling, then laying out, binds b's row so row(position) is not null.
        list.scrollToPosition(position);
        BrowserFragmentTest.layOut(list);
        assertEquals(R.drawable.watchlater_selected, drawn(row(position).watchIcon));
        assertEquals(R.drawable.heart_unselected, drawn(row(position).favIcon));
        // Tapping favourite on b must add it without clearing its watch-later mark, hence two of
        // each afterwards.
        row(position).favButton.performClick();
        waitFor(() -> listedQuietly("Favourite").size() == 2);
        assertEquals(2, listed("Watch Later").size());

        // Both the kept queue and a fresh fetch must show both marks on rows 0 and 1, as a and b
        // now each carry both.
        for (boolean fresh : new boolean[]{false, true}) {
            page = channelPage(fresh);
            for (int i = 0; i < 2; i++) {
                VideoListAdapter.VideoViewHolder row = (VideoListAdapter.VideoViewHolder) page.findViewHolderForAdapterPosition(i);
                assertEquals(R.drawable.heart_selected, drawn(row.favIcon));
                assertEquals(R.drawable.watchlater_selected, drawn(row.watchIcon));
            }
        }
    }

    /**
     * Wraps listed's checked exception in an AssertionError so it can run inside the lambda
     * conditions given to waitFor; a failure ends the test rather than reading as false.
     */
    static List<DmVideo> listedQuietly(String type) {
        try {
            return listed(type);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the labelled choice of the download sheet on show and returns the download it queued. */
    public static DownloadManager.Request choose(String label) throws Exception {
        // Waits for the newest dialog to be a showing bottom sheet; its choices are then laid out
        // so their views exist.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerDownloadSheetList);
        BrowserFragmentTest.layOut(choices);
        // Each child is read as a TextView, and every child whose text equals the label is tapped;
        // with no match this tap queues nothing.
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (((TextView) choices.getChildAt(i)).getText().toString().equals(label)) {
                choices.getChildAt(i).performClick();
            }
        }
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(manager).getRequestCount() > 0);
        // Indexing by count minus one returns the latest request when several are queued.
        return shadowOf(manager).getRequest(shadowOf(manager).getRequestCount() - 1);
    }

    @Test
    public void downloadOffersTheFormatsAndQueuesTheChosenOne() throws Exception {
        DmVideo video = ((VideoListAdapter) list.getAdapter()).items.get(0);
        row(0).downloadButton.performClick();
        DownloadManager.Request request = choose("720p");
        // 720p maps to the hd stream address under the base from the dailymotion.api property, and
        // the file is saved directly in videoDir.
        assertEquals(System.getProperty("dailymotion.api") + "streams/" + video.videoId + "/stream_h264_hd_url.mp4",
                shadowOf(request).getUri().toString());
        assertEquals(All_Download_Activity.videoDir.getPath(), new File(shadowOf(request).getDestination().getPath()).getParent());
    }

    @Test
    public void savedVideoDownloadGoesToTheVideoFolder() throws Exception {
        // Storage permissions are granted before the favourite is made and its saved-videos screen
        // is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(0).favButton.performClick();
        waitFor(() -> listedQuietly("Favourite").size() == 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Downloaded_Video.class).putExtra("type", "Favourite");
        Downloaded_Video screen = Robolectric.buildActivity(Downloaded_Video.class, intent).setup().get();
        waitFor(() -> screen.videoList.getAdapter() != null);
        BrowserFragmentTest.layOut(screen.videoList);
        View download = ((VideoListAdapter.VideoViewHolder) screen.videoList.findViewHolderForAdapterPosition(0)).downloadButton;
        download.performClick();
        // 240p maps to the ld stream, saved inside a folder named videoFolderName.
        DownloadManager.Request request = choose("240p");
        assertTrue(shadowOf(request).getUri().toString().endsWith("/stream_h264_ld_url.mp4"));
        assertTrue(shadowOf(request).getDestination().getPath().contains("/" + All_Download_Activity.videoFolderName + "/"));

        // "None" reports an empty choice, which has no address.
        download.performClick();
        // The second tap opens a new sheet; only its showing state is awaited before None is
        // tapped.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.noneLayoutDownloadSheetList).performClick();
        assertEquals("Download url not found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheVideoLink() throws Exception {
        DmVideo video = ((VideoListAdapter) list.getAdapter()).items.get(0);
        row(0).shareButton.performClick();
        // The chooser is read from the application's started activities and wraps the send intent,
        // whose text is the video's watch page link.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.dailymotion.com/video/" + video.videoId, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
