/*
 * Saves one video in the Post folder and one in the Story folder, opens the collection screen on
 * its video tab and checks that tapping a grid thumbnail starts the slideshow with every saved
 * path and the tapped position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Photo_Slideshow1;
import com.app.photovideo.photoeditor.videodownloader.mycusto.My_Collection_Activity;
import com.app.photovideo.photoeditor.videodownloader.mycusto.My_Collection_ActivityTest;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SavedVideoAdapterTest {

    @Test
    public void tapOnASavedVideoOpensTheSlideshowThatPlaysIt() throws IOException {
        File post = My_Collection_ActivityTest.save("Post", "p.mp4");
        File story = My_Collection_ActivityTest.save("Story", "s.mp4");
        My_Collection_Activity activity = Robolectric.buildActivity(My_Collection_Activity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.video);
        // Idling runs the work the tab switch queued on the main looper before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.pevdim_recycler);
        // Zero measure specs are UNSPECIFIED; the explicit layout then binds the rows so position
        // 1 has a holder.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        View row = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.video).getVisibility());

        row.findViewById(R.id.thumbnail).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Photo_Slideshow1.class.getName(), opened.getComponent().getClassName());
        // Paths come in save order, Post then Story, and pos 1 is the tapped Story row; the -1
        // default makes a missing extra fail.
        assertEquals(Arrays.asList(post.getAbsolutePath(), story.getAbsolutePath()), opened.getStringArrayListExtra("array1"));
        assertEquals(1, opened.getIntExtra("pos", -1));
    }
}
