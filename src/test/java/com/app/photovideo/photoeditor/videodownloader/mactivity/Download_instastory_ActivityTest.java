/*
 * Checks the story screen for an account, the viewers it opens and the photo slider, all against a
 * local replacement server. Before each test, signIn clears FileProvider's cached roots, runs
 * AsyncTask work inline and signs in through EnterInstaActivityTest. open builds the story screen
 * from extras and advances the main looper one second so scheduled loads finish. Each test follows
 * a click by reading the next started intent and building the target activity from it. It then
 * checks DownloadManager requests, files on disk, share intents or toasts. The helpers
 * storyFolder, grantStorage, waitFor and deleteAll set up storage and wait for image loads that
 * finish off the main thread.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.photovideo.photoeditor.videodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.zip.DeflaterOutputStream;

import replacement.InstagramServer;
import unnamed.AdConfig;
import unnamed.InstagramApi;
import unnamed.PostsFragment;
import unnamed.StoriesFragment;

@RunWith(RobolectricTestRunner.class)
public class Download_instastory_ActivityTest {

    @Before
    public void signIn() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps each authority's roots across tests; each test has its own folders
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        EnterInstaActivityTest.signInAsAnna();
    }

    /**
     * The image extra is empty and the user id is passed as a string. idleFor runs the main looper
     * one second ahead, so work posted with a delay of up to one second also runs before the
     * caller looks.
     */
    static Download_instastory_Activity open(String username, String name, String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Download_instastory_Activity.class)
                .putExtra("username", username).putExtra("name", name).putExtra("userid", userId).putExtra("image", "");
        Download_instastory_Activity activity = Robolectric.buildActivity(Download_instastory_Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * Reuses the theme test's layout helper, so the given view must be a RecyclerView or the cast
     * fails.
     */
    static View item(View grid, int position) {
        return All_Layout_ActivityTest.row((RecyclerView) grid, position);
    }

    @Test
    public void aPublicAccountShowsItsStoriesHighlightsAndPostsAndDownloadsThemAll() {
        Download_instastory_Activity activity = open("ben_travels", "Ben Okafor", "102");

        assertEquals("ben_travels", ((TextView) activity.findViewById(R.id.uname1)).getText().toString());
        activity.findViewById(R.id.profile1).performClick();
        assertEquals(Story_Pop_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Two pages, with the posts fragment second, as the post test reads it by fragment index
        // 1.
        assertEquals(2, pager.getAdapter().getCount());
        // StoriesFragment.items is static and holds the stories loaded for the account opened
        // last; its first entry is the video story.
        assertEquals(2, StoriesFragment.items.size());
        assertTrue(StoriesFragment.items.get(0).videoUrl.endsWith("ben_s2.mp4"));
        // The pager's pages are reached through the root view, because the highlights row is
        // looked up from there rather than through the activity.
        View stories = activity.findViewById(R.id.gridview).getRootView();
        assertEquals(1, ((RecyclerView) stories.findViewById(R.id.userhighlights)).getAdapter().getItemCount());

        // Storage permissions are granted before the download tap, so the app queues downloads
        // instead of stopping at a permission check.
        grantStorage();
        activity.findViewById(R.id.download).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains what the dialog's positive button posted, so the download requests exist before
        // they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Two requests are expected, one for each loaded story.
        assertEquals(2, shadowOf(downloads).getRequestCount());
        // Each file is named after the username, an underscore, digits and the .mp4 extension.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getDestination().toString().matches(".*/ben_travels_\\d+\\.mp4"));
    }

    @Test
    public void aPrivateAccountSaysSoUnlessItIsFollowed() {
        Download_instastory_Activity closed = open("dana.closed", "Dana Closed", "105");
        // A private account that is not followed gets no pager adapter, and the toast explains
        // why.
        assertNull(((ViewPager) closed.findViewById(R.id.viewpager)).getAdapter());
        assertEquals("This account is private", ShadowToast.getTextOfLatestToast());

        Download_instastory_Activity followed = open("dan.quiet", "Dan Reyes", "104");
        // A private account that is followed still gets both pages.
        assertEquals(2, ((ViewPager) followed.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void aPostOpensItsViewerWhichSavesIt() throws Exception {
        Download_instastory_Activity activity = open("ben_travels", "Ben Okafor", "102");
        PostsFragment posts = (PostsFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // Finds the first video among the first three posts. If posts 0 and 1 both have an empty
        // videoUrl, post 2 is taken as the video. For example, if post 0 is a photo and post 1 a
        // video, video is 1.
        int video = posts.posts.get(0).videoUrl.isEmpty() ? (posts.posts.get(1).videoUrl.isEmpty() ? 2 : 1) : 0;

        // Taps a different post among the first three, taken to be a photo: video 1 gives (1+1)%3
        // = 2, and video 2 gives 0.
        item(posts.getView(), (video + 1) % 3).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(Insta_Image_Open.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringExtra("path").endsWith(".jpg"));
        grantStorage();
        File story = storyFolder();
        Insta_Image_Open imageViewer = Robolectric.buildActivity(Insta_Image_Open.class, image).setup().get();
        // The bitmap is fetched off the main thread, so the save is tapped only once it is set.
        waitFor(() -> imageViewer.bitmap != null);
        imageViewer.findViewById(R.id.pevd_download).performClick();
        // A saved photo is written straight into the story folder, while videos below go through
        // DownloadManager.
        assertTrue(story.listFiles()[0].getName().matches("ben_travels_\\d+\\.jpg"));

        item(posts.getView(), video).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Insta_Story_Open.class.getName(), opened.getComponent().getClassName());

        Insta_Story_Open viewer = Robolectric.buildActivity(Insta_Story_Open.class, opened).setup().get();
        viewer.findViewById(R.id.pevd_download).performClick();
        DownloadManager downloads = (DownloadManager) viewer.getSystemService(Context.DOWNLOAD_SERVICE);
        // The video file name must end in exactly fourteen digits before .mp4.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getDestination().toString().matches(".*/ben_travels_\\d{14}\\.mp4"));
        viewer.findViewById(R.id.pevd_share).performClick();
        // Sharing finishes in posted work, so the looper is drained before the chooser is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream is shared through a content URI rather than a file path.
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void withAdsOffAndNoExternalStorageTheImageViewerSavesInAppFiles() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Insta_Image_Open.class)
                .putExtra("path", InstagramServer.start().url() + "/media/ben.jpg").putExtra("name", "ben_travels");
        // The static flag is changed for this test only; the finally block turns it back on so
        // later tests see ads enabled.
        AdConfig.adsEnabled = false;
        try {
            // With external storage unmounted, the viewer must fall back to a "Photo Video" folder
            // under the app's own files directory.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
            grantStorage();
            Insta_Image_Open viewer = Robolectric.buildActivity(Insta_Image_Open.class, intent).setup().get();
            waitFor(() -> viewer.bitmap != null);
            viewer.findViewById(R.id.pevd_download).performClick();
            File[] saved = new File(viewer.getFilesDir(), "Photo Video").listFiles();
            // The saved file must be a non-empty regular file named after the user.
            assertTrue(saved[0].getName().matches("ben_travels_\\d+\\.jpg") && saved[0].isFile() && saved[0].length() > 0);
        } finally {
            AdConfig.adsEnabled = true;
        }
    }

    @Test
    public void aVideoThatCannotBeFetchedIsNotShared() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Insta_Story_Open.class)
                .putExtra("path1", InstagramServer.start().url() + "/media/gone.mp4").putExtra("name", "ben_travels");
        Insta_Story_Open viewer = Robolectric.buildActivity(Insta_Story_Open.class, intent).setup().get();
        viewer.findViewById(R.id.pevd_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error while sharing", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storiesLoadFromAServerThatCompressesTheWayTheRequestAllows() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the setting.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("{\"items\":[{\"taken_at\":\"1700000000\",\"image_versions2\":{\"candidates\":"
                    + "[{\"url\":\"http://127.0.0.1/a.jpg\"}]}}],\"more_available\":false}").getBytes("UTF-8");
            // The body is compressed only when the request's Accept-Encoding lists deflate. The
            // client therefore has to inflate exactly the responses it asked to have compressed,
            // or the JSON will not parse.
            if (exchange.getRequestHeaders().getFirst("accept-encoding").contains("deflate")) {
                ByteArrayOutputStream packed = new ByteArrayOutputStream();
                try (DeflaterOutputStream out = new DeflaterOutputStream(packed)) {
                    out.write(body);
                }
                body = packed.toByteArray();
                exchange.getResponseHeaders().set("Content-Encoding", "deflate");
            }
            // The length sent is that of the body actually written, compressed or not.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Points the API at this one-off server for this test only.
        System.setProperty(InstagramServer.SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // The body holds one item, so exactly one story must come back after any inflating.
            assertEquals(1, InstagramApi.getUserStories(true, "102").size());
        } finally {
            server.stop(0);
            // After this server stops, the replacement server is started again for the tests that
            // follow.
            InstagramServer.start();
        }
    }

    @Test
    public void theSliderCountsPagesPlaysDownloadsAndSharesAVideo() {
        Download_instastory_Activity activity = open("ben_travels", "Ben Okafor", "102");
        item(activity.findViewById(R.id.gridview), 0).performClick();
        Photo_Slider slider = Robolectric.buildActivity(Photo_Slider.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The counter is one-based: the first of two pages.
        assertEquals("1", slider.tv_now.getText().toString());
        assertEquals("2", slider.tv_total.getText().toString());

        View page = slider.viewPager.getChildAt(0);
        // The video may be on either child of the pager, so the second child is used if the first
        // does not show the video control.
        if (page.findViewById(R.id.video).getVisibility() != View.VISIBLE) page = slider.viewPager.getChildAt(1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.video).getVisibility());
        page.findViewById(R.id.video).performClick();
        // Tapping the video control makes the video view visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.videview).getVisibility());
        grantStorage();
        page.findViewById(R.id.download).performClick();
        DownloadManager downloads = (DownloadManager) slider.getSystemService(Context.DOWNLOAD_SERVICE);
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getDestination().toString().matches(".*/ben_travels_\\d{14}\\.mp4"));

        page.findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(slider).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // Changing the page updates the counter to the new one-based position.
        slider.viewPager.setCurrentItem(1);
        assertEquals("2", slider.tv_now.getText().toString());
    }

    @Test
    public void theSliderSavesAnImageAsJpegSharesAndRepostsIt() throws Exception {
        Download_instastory_Activity activity = open("ben_travels", "Ben Okafor", "102");
        item(activity.findViewById(R.id.gridview), 1).performClick();
        Photo_Slider slider = Robolectric.buildActivity(Photo_Slider.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The photo page is whichever child does not show the video control: child 1 if child 0
        // has the video, otherwise child 0.
        int image = slider.viewPager.getChildAt(0).findViewById(R.id.video).getVisibility() == View.VISIBLE ? 1 : 0;
        View page = slider.viewPager.getChildAt(image);
        ImageView photo = page.findViewById(R.id.image);
        ImageView thumb = slider.viewPager.getChildAt(1 - image).findViewById(R.id.image);
        // Waits for both pages to load, so the saved image can be checked against the photo rather
        // than the thumbnail.
        waitFor(() -> photo.getDrawable() != null && thumb.getDrawable() != null);
        // Story item 1 was tapped, so the slider opens on its second page.
        assertEquals("2", slider.tv_now.getText().toString());

        File story = storyFolder();
        // a first save, before the app's own folder exists
        deleteAll(story.getParentFile());
        grantStorage();
        // Saving must create the missing folders and the file in one tap.
        page.findViewById(R.id.download).performClick();
        File[] saved = story.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("ben_travels_\\d+\\.jpg") && saved[0].length() > 0);
        // ben_s1.jpg, #2196F3, not the thumbnail's #00BCD4
        assertEquals(0x96, Color.green(BitmapFactory.decodeFile(saved[0].getPath()).getPixel(8, 8)), 12);

        page.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(slider).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        page.findViewById(R.id.repost).performClick();
        Intent repost = shadowOf(slider).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Reposting targets the Instagram package directly instead of leaving the choice open.
        assertEquals("com.instagram.android", repost.getPackage());
    }

    /** The story folder as the story home makes it, on mounted storage. */
    static File storyFolder() {
        // Marks storage as mounted before building the path. mkdirs does nothing harmful if the
        // folder already exists.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File story = new File(Environment.getExternalStorageDirectory(), "Photo Video/Story");
        story.mkdirs();
        return story;
    }

    /** Lets the image loader fetch from the replacement server. */
    static void waitFor(java.util.function.BooleanSupplier loaded) throws InterruptedException {
        // Tries up to 100 times at 50 ms each, about five seconds, idling the main looper each
        // time so callbacks posted from the loader run. It returns quietly on timeout, and the
        // caller's next assertion reports the failure.
        for (int i = 0; i < 100 && !loaded.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void deleteAll(File file) {
        File[] children = file.listFiles();
        // listFiles is null for a plain file or a missing path. Children are removed first so each
        // directory is empty when deleted.
        for (int i = 0; children != null && i < children.length; i++) {
            deleteAll(children[i]);
        }
        file.delete();
    }

    static void grantStorage() {
        // Both read and write permissions are granted, so either check in the app passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    @Test
    public void anAccountWithoutHighlightsHidesTheirRow() {
        Download_instastory_Activity activity = open("clara.draws", "Clara Diaz", "103");
        // This account has one story, and its empty highlights row is hidden rather than shown
        // blank.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.gridview)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.userhighlights).getVisibility());
    }

    @Test
    public void aStoryOpensTheSliderAndAHighlightItsGrid() {
        Download_instastory_Activity activity = open("ben_travels", "Ben Okafor", "102");
        View root = activity.findViewById(R.id.gridview).getRootView();

        // Tapping a story opens the slider.
        item(root.findViewById(R.id.gridview), 0).performClick();
        Intent slider = shadowOf(activity).getNextStartedActivity();
        assertEquals(Photo_Slider.class.getName(), slider.getComponent().getClassName());
        // The first highlight's label comes from the server data.
        View lisbon = item(root.findViewById(R.id.userhighlights), 0);
        assertEquals("Lisbon", ((TextView) lisbon.findViewById(R.id.highlight_text)).getText().toString());
        lisbon.performClick();
        Intent highlight = shadowOf(activity).getNextStartedActivity();
        assertEquals(FocusInstaStory.class.getName(), highlight.getComponent().getClassName());
        // The highlight screen receives the username it loads for.
        assertEquals("ben_travels", highlight.getStringExtra("username"));

        FocusInstaStory focus = Robolectric.buildActivity(FocusInstaStory.class, highlight).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The highlight's grid holds two items after the looper is drained, and tapping one opens
        // the slider.
        assertEquals(2, focus.recyclerView.getAdapter().getItemCount());
        item(focus.recyclerView, 1).performClick();
        assertEquals(Photo_Slider.class.getName(), shadowOf(focus).getNextStartedActivity().getComponent().getClassName());
    }
}
