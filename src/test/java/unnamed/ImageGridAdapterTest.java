package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Photo_Slideshow1;
import com.app.photovideo.photoeditor.videodownloader.mycusto.My_Collection_Activity;
import com.app.photovideo.photoeditor.videodownloader.mycusto.My_Collection_ActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ImageGridAdapterTest {

    /** FileProvider keeps its roots per authority in a static map; each test has a new storage folder. */
    @Before
    public void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The collection screen on its image tab, with the grid's rows laid out. */
    static My_Collection_Activity collection() {
        // Idles the main looper after setup so work posted while the activity starts, such as
        // filling the grid, runs before layout.
        My_Collection_Activity activity = Robolectric.buildActivity(My_Collection_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.pevdim_recycler);
        // measure(0, 0) measures both axes as UNSPECIFIED, and the layout then gives the grid 480
        // by 800 px so its cells exist.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        return activity;
    }

    static RecyclerView.ViewHolder row(My_Collection_Activity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.pevdim_recycler);
        // Returns null if the grid has not been laid out or the position has no cell.
        return grid.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void tapOnAThumbnailOpensTheSlideshowAtThatImage() throws IOException {
        // The Post image is saved before the Story image, and the expected order of paths in
        // "array1" is post, then story.
        File post = My_Collection_ActivityTest.save("Post", "p.jpg");
        File story = My_Collection_ActivityTest.save("Story", "s.jpg");
        My_Collection_Activity activity = collection();

        // Tapping cell 1 should pass the full list of paths and position 1.
        row(activity, 1).itemView.findViewById(R.id.thumbnail).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Photo_Slideshow1.class.getName(), opened.getComponent().getClassName());
        assertEquals(Arrays.asList(post.getAbsolutePath(), story.getAbsolutePath()), opened.getStringArrayListExtra("array1"));
        assertEquals(1, opened.getIntExtra("pos", -1));
    }

    @Test
    public void deleteRemovesTheFileAndItsCellAndTheSlideshowNoLongerPagesIt() throws IOException {
        File post = My_Collection_ActivityTest.save("Post", "p.jpg");
        File story = My_Collection_ActivityTest.save("Story", "s.jpg");
        My_Collection_Activity activity = collection();

        row(activity, 0).itemView.findViewById(R.id.delete).performClick();
        RecyclerView grid = activity.findViewById(R.id.pevdim_recycler);
        // Lays the grid out again after the delete so cell 0 is now the remaining story image.
        grid.layout(0, 0, 480, 800);

        assertFalse(post.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        row(activity, 0).itemView.findViewById(R.id.thumbnail).performClick();
        // The slideshow list now holds only the story image's path.
        assertEquals(Arrays.asList(story.getAbsolutePath()), shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("array1"));
    }

    @Test
    public void shareSendsTheImageThroughTheFileProviderWithAReadGrant() throws IOException {
        My_Collection_ActivityTest.save("Post", "p.jpg");
        My_Collection_Activity activity = collection();

        row(activity, 0).itemView.findViewById(R.id.share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.app.photovideo.photoeditor.videodownloader.fileProvider", uri.getAuthority());
        // Masks out the other flags so only the read grant is compared.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void shareWithNoAppToTakeItShowsAToast() throws IOException {
        My_Collection_ActivityTest.save("Post", "p.jpg");
        My_Collection_Activity activity = collection();
        // With activity checking on, starting an intent that no activity resolves fails, so the
        // share shows the toast and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        row(activity, 0).itemView.findViewById(R.id.share).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No application found to open this file.", ShadowToast.getTextOfLatestToast());
    }
}
