package unnamed;

import android.content.Intent;
import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Photo_Slideshow1;

import java.util.ArrayList;

/** Class implements onClick listener for opening slideshow after clicking image.
 */
public class SavedSlideshowClickListener implements View.OnClickListener {

    public final SavedVideoAdapter adapter;
    /**
     * Fixed when the listener is created. It does not change if items move.
     */
    public final int position;

    public SavedSlideshowClickListener(SavedVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity.getApplicationContext(),
                Photo_Slideshow1.class);
        // Key names array1 and pos must match those Photo_Slideshow1 reads.
        // items holds File objects; Photo_Slideshow1 reads their paths as strings.
        ArrayList<String> paths = new ArrayList<>();
        for (Object file : adapter.items) {
            paths.add(file.toString());
        }
        intent.putStringArrayListExtra("array1", paths);
        intent.putExtra("pos", position);
        adapter.activity.startActivity(intent);
    }
}
