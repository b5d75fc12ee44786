/*
 * Checks that the saved-video viewer hands the "path" extra unchanged to its VideoView and starts
 * playback.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.app.photovideo.photoeditor.videodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Insta_Story_View_ActivityTest {

    @Test
    public void playsTheSavedVideoGivenByPath() {
        // No file is created at this path; only the path given to the player and the playing state
        // are checked.
        String path = android.os.Environment.getExternalStorageDirectory() + "/Photo Video/Post/clip.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Insta_Story_View_Activity.class).putExtra("path", path);

        Insta_Story_View_Activity activity = Robolectric.buildActivity(Insta_Story_View_Activity.class, intent).setup().get();

        VideoView player = activity.findViewById(R.id.videview);
        assertEquals(path, shadowOf(player).getVideoPath());
        // The shadow reports playing once start has been called, which shows the screen starts
        // playback by itself.
        assertTrue(player.isPlaying());
    }
}
