/*
 * Starts the video player activity from the gallery adapter's context, passing this item's fixed
 * position as the pos extra and 1 as the key extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Video_Play_Activity;

public class VideoClickListener implements View.OnClickListener {

    public final GalleryAdapter adapter;

    public final int position;

    public VideoClickListener(GalleryAdapter galleryAdapter, int position) {
        adapter = galleryAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, Video_Play_Activity.class);
        intent.putExtra("pos", position);
        intent.putExtra("key", 1);
        adapter.context.startActivity(intent);
    }
}
