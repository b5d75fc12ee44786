/*
 * Tests the channel-video screen against a local fake video server. Before each test the server is
 * started and the shared request queue is cleared. The tests check one tab per channel with its
 * short label, the first channel's video list, queuing a download in a chosen format through
 * DownloadManager, the offline message, and the Favourite, Watch Later and close buttons.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.app.photovideo.photoeditor.videodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.DailymotionServer;
import unnamed.BrowserFragmentTest;
import unnamed.FragmentTabAdapter;
import unnamed.RequestQueue;
import unnamed.VideoListAdapter;
import unnamed.VideoListAdapterTest;
import unnamed.ChannelVideosFragment;

@RunWith(RobolectricTestRunner.class)
public class My_Videos_ActivityTest {

    @Before
    public void reset() throws Exception {
        DailymotionServer.start();
        // Clearing the shared queue forces each test to build a new one, so requests from an
        // earlier test cannot carry over.
        RequestQueue.instance = null;
    }

    @Test
    public void showsATabPerChannelEachListingItsVideos() throws Exception {
        My_Videos_Activity activity = Robolectric.buildActivity(My_Videos_Activity.class).setup().get();
        // Tabs are added only once the channel list has been loaded, so the test waits until at
        // least one tab exists.
        All_Download_ActivityTest.waitFor(() -> activity.tabLayout.getTabCount() > 0);
        // sort=popular: the channel whose videos have the most views first
        assertEquals(12, activity.tabLayout.getTabCount());
        FragmentTabAdapter adapter = (FragmentTabAdapter) activity.viewPager.getAdapter();
        assertEquals("Media & Creators", adapter.getPageTitle(0));
        // The tab's custom view shows the shorter label "Media", while the pager title stays
        // "Media & Creators".
        assertEquals("Media", ((TextView) activity.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabName)).getText());
        assertEquals("News", adapter.getPageTitle(11));

        // getItem(0) is expected to return the fragment for the first channel; the test then waits
        // until its list has an adapter.
        ChannelVideosFragment page = (ChannelVideosFragment) adapter.getItem(0);
        All_Download_ActivityTest.waitFor(() -> page.recyclerView != null && page.recyclerView.getAdapter() != null);
        VideoListAdapter videos = (VideoListAdapter) page.recyclerView.getAdapter();
        assertEquals(2, videos.getItemCount());
        // The first channel is expected to list 2 videos, and the first title fixes their order.
        assertEquals("Stop-motion short made with clay", videos.items.get(0).title);
    }

    @Test
    public void channelPageDownloadQueuesTheChosenFormat() throws Exception {
        // Granting both storage permissions lets the download go ahead without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        My_Videos_Activity activity = Robolectric.buildActivity(My_Videos_Activity.class).setup().get();
        All_Download_ActivityTest.waitFor(() -> activity.tabLayout.getTabCount() > 0);
        ChannelVideosFragment page = (ChannelVideosFragment) ((FragmentTabAdapter) activity.viewPager.getAdapter()).getItem(0);
        All_Download_ActivityTest.waitFor(() -> page.recyclerView != null && page.recyclerView.getAdapter() != null);
        // Lays the list out so that position 0 has a bound view holder whose download button can
        // be clicked.
        BrowserFragmentTest.layOut(page.recyclerView);
        ((VideoListAdapter.VideoViewHolder) page.recyclerView.findViewHolderForAdapterPosition(0)).downloadButton.performClick();
        // Picks the "480p" option from the format chooser and returns the DownloadManager request
        // that was queued.
        DownloadManager.Request request = VideoListAdapterTest.choose("480p");
        // The chosen format maps to the server's "stream_h264_url" file.
        assertTrue(shadowOf(request).getUri().toString().endsWith("/stream_h264_url.mp4"));
        assertEquals("Downloading file...", shadowOf(request).getDescription());
    }

    @Test
    public void offlineSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        My_Videos_Activity activity = Robolectric.buildActivity(My_Videos_Activity.class).setup().get();
        assertEquals("Internet Not Connected", activity.pleaseText.getText().toString());
    }

    @Test
    public void favouriteWatchLaterAndCloseButtons() {
        My_Videos_Activity activity = Robolectric.buildActivity(My_Videos_Activity.class).setup().get();
        // The two arrays are parallel, so button i must open the list screen with type types[i].
        String[] types = {"Favourite", "Watch Later"};
        int[] buttons = {R.id.fav, R.id.watch};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Downloaded_Video.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));
        }
        activity.findViewById(R.id.pevdclose).performClick();
        assertTrue(activity.isFinishing());
    }
}
