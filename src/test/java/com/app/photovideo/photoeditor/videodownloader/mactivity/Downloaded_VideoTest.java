/*
 * Robolectric test that opens the saved-video list screen with the "type" extra set to "Favourite"
 * and nothing stored. It waits until the list has an adapter, then checks the title, the empty
 * list and the visible empty text. Last, it checks that the close control finishes the screen.
 */
package com.app.photovideo.photoeditor.videodownloader.mactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Downloaded_VideoTest {

    @Test
    public void noStoredVideoShowsTheEmptyText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Downloaded_Video.class).putExtra("type", "Favourite");
        Downloaded_Video screen = Robolectric.buildActivity(Downloaded_Video.class, intent).setup().get();
        // The test polls because the adapter is not necessarily attached when setup() returns, and
        // reading it earlier could give null.
        All_Download_ActivityTest.waitFor(() -> screen.videoList.getAdapter() != null);
        assertEquals("Favourite", screen.titleText.getText().toString());
        assertEquals(0, screen.videoList.getAdapter().getItemCount());
        // With zero items the empty-state text must be shown rather than left hidden.
        assertEquals(View.VISIBLE, screen.emptyText.getVisibility());

        screen.closeLayout.performClick();
        assertTrue(screen.isFinishing());
    }
}
