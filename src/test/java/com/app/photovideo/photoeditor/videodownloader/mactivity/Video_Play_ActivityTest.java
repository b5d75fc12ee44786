/*
 * Robolectric tests for the player of downloaded videos. Before each test, start opens the
 * downloader screen through BrowserFragmentTest, empties the download folder and writes three
 * dummy files, a.mp4, b.mp4 and c.mp4. It then opens the Download list, lays out its grid and taps
 * the second item, building the player from the intent that tap starts. The tests drive the
 * player's buttons and seek bar through the shadow VideoView. The last test opens a second player
 * on a track in TrackStore to check saving into the player's download folder.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.BrowserFragmentTest;
import unnamed.TrackStore;
import unnamed.VideoListFragment;
import unnamed.VideoTrack;

/** The player of saved videos: play/pause, previous/next with wrap-around, seek, return, save. */
@RunWith(RobolectricTestRunner.class)
public class Video_Play_ActivityTest {
    /**
     * The player built in start from the tapped b.mp4, which every test begins with.
     */
    Video_Play_Activity player;

    static File write(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 1024 zero bytes: the files only need to exist, since the shadow VideoView never
            // decodes them.
            out.write(new byte[1024]);
        }
        return file;
    }

    /** Opens the downloads from the downloader screen and taps the second of three videos. */
    @Before
    public void start() throws IOException {
        BrowserFragmentTest screen = new BrowserFragmentTest();
        screen.start();
        // Removes files left by earlier tests so the grid holds exactly the three written below.
        for (File old : VideoListFragment.downloadDir.listFiles()) {
            old.delete();
        }
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4"}) {
            write(VideoListFragment.downloadDir, name);
        }
        All_Download_Activity activity = All_Download_Activity.activityInstance;
        // This click shows the fragment tagged "Download", whose grid lists the download folder.
        activity.findViewById(R.id.download111).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView grid = All_Download_Activity.fragmentManager.findFragmentByTag("Download").getView().findViewById(R.id.my_image_recyclerView);
        // Lays the grid out at 800x800 so view holders exist for its items and one can be clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 800, 800);
        // Adapter position 1 is the file the player then plays, b.mp4.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        player = Robolectric.buildActivity(Video_Play_Activity.class, intent).setup().get();
    }

    ShadowVideoView video() {
        return shadowOf((VideoView) player.findViewById(R.id.videoPlayer));
    }

    void tap(int id) {
        player.findViewById(id).performClick();
    }

    @Test
    public void playsTheTappedVideoAndPauses() {
        assertTrue(video().getVideoPath().endsWith("/b.mp4"));
        assertEquals("b.mp4", player.titleView.getText().toString());
        // The save button is hidden for a video opened from the downloads.
        assertEquals(View.GONE, player.findViewById(R.id.download_video).getVisibility());
        tap(R.id.iv_start_pause);
        // The first tap pauses and the second resumes, and isPlaying follows each state.
        assertEquals(ShadowVideoView.PAUSE, video().getCurrentVideoState());
        assertFalse(player.isPlaying);
        tap(R.id.iv_start_pause);
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
        assertTrue(player.isPlaying);
        // the time shown moves on again after the pause
        player.onProgressChanged(player.seekBar, 4000, true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("00:04", player.currentTimeView.getText().toString());
    }

    @Test
    public void nextAndPreviousWrapAround() {
        tap(R.id.iv_action_next);
        // From b.mp4, next goes to c.mp4 and then wraps to a.mp4.
        tap(R.id.iv_action_next);
        assertTrue(video().getVideoPath().endsWith("/a.mp4"));
        assertEquals("a.mp4", player.titleView.getText().toString());
        // Previous from a.mp4 wraps back to c.mp4.
        tap(R.id.iv_action_pre);
        assertTrue(video().getVideoPath().endsWith("/c.mp4"));
        // Finishing playback moves on as next does, so c.mp4 wraps to a.mp4.
        video().getOnCompletionListener().onCompletion(null);
        assertTrue(video().getVideoPath().endsWith("/a.mp4"));
    }

    @Test
    public void dragSeeksAndReturnLeaves() {
        // With a max of 10000, a user drag to 4000 seeks the VideoView to 4000 ms.
        player.seekBar.setMax(10000);
        player.onProgressChanged(player.seekBar, 4000, true);
        assertEquals(4000, ((VideoView) player.findViewById(R.id.videoPlayer)).getCurrentPosition());
        // The return button finishes the player.
        tap(R.id.iv_return11);
        assertTrue(player.isFinishing());
    }

    @Test
    public void keyOneOffersSavingIntoTheVideoFolder() throws IOException {
        // A status video in the app's external files folder, listed in TrackStore as the only
        // track.
        File status = write(new File(player.getExternalFilesDir(null), "Statuses"), "status.mp4");
        TrackStore.tracks.clear();
        TrackStore.tracks.add(new VideoTrack(status.getPath(), "status.mp4"));
        // Opening with key 1 shows the save button, which is hidden for downloads.
        Intent intent = new Intent(player, Video_Play_Activity.class).putExtra("pos", 0).putExtra("key", 1);
        Video_Play_Activity saver = Robolectric.buildActivity(Video_Play_Activity.class, intent).setup().get();
        assertEquals(View.VISIBLE, saver.findViewById(R.id.download_video).getVisibility());

        saver.findViewById(R.id.download_video).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Download Sucessfully", ShadowToast.getTextOfLatestToast());
        // Confirming copies the track into the player's download folder under its track name and
        // shows the success toast.
        assertTrue(new File(saver.downloadDir, "status.mp4").exists());

        // a copy that cannot be written (a folder of that name is in the way) claims no success
        ShadowToast.reset();
        TrackStore.tracks.add(new VideoTrack(status.getPath(), "taken.mp4"));
        // A folder named taken.mp4 blocks writing a file of that name in the download folder.
        new File(saver.downloadDir, "taken.mp4").mkdirs();
        // Points the player at the second track without swiping, so the next save uses taken.mp4.
        saver.index = 1;
        saver.findViewById(R.id.download_video).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // When the copy cannot be written, no toast is shown at all.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
