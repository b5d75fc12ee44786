package unnamed;

import android.content.Intent;
import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Photo_Slideshow1;

/**
 * Opens Photo_Slideshow1 with the adapter's list as it is at click time, and the clicked position.
 */
public class PhotoSlideshowClickListener implements View.OnClickListener {
    public final FileListAdapter holder;
    public final int position;

    public PhotoSlideshowClickListener(FileListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.activity.getApplicationContext(), Photo_Slideshow1.class);
        intent.putStringArrayListExtra("array1", holder.list);
        intent.putExtra("pos", position);
        holder.activity.startActivity(intent);
    }
}
