/*
 * Opens the slideshow on tap, passing every file path of the adapter's list and the tapped index.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Photo_Slideshow1;

import java.io.File;
import java.util.ArrayList;

/** Opens Photo_Slideshow1 at this row's image, paging the adapter's files (as SlideshowClickListener does for ImageGridAdapter). */
public class ImagePreviewClickListener implements View.OnClickListener {
    public final SavedImageAdapter adapter;
    public final int position;

    public ImagePreviewClickListener(SavedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Paths are built at click time in list order, so the slideshow's pos index points at this
        // row's file in the list.
        ArrayList<String> paths = new ArrayList<>();
        for (File file : adapter.imageFiles) {
            paths.add(file.getAbsolutePath());
        }
        // The application context builds the intent, while the adapter's own context starts the
        // activity.
        Intent intent = new Intent(adapter.context.getApplicationContext(), Photo_Slideshow1.class);
        intent.putStringArrayListExtra("array1", paths);
        intent.putExtra("pos", position);
        adapter.context.startActivity(intent);
    }
}
