package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoVideoActivityTest {

    @Test
    public void launcherShowsItsFiveHomeButtons() {
        PhotoVideoActivity activity = Robolectric.buildActivity(PhotoVideoActivity.class).setup().get();
        int[] buttons = {R.id.multy_fix, R.id.multy_free, R.id.one_image, R.id.insta_single_download, R.id.all_download};
        for (int id : buttons) {
            View button = activity.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertTrue(button.hasOnClickListeners());
        }
    }
}
