package unnamed;

import android.content.Intent;
import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Download_instastory_Activity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Photo_Slider;

/** Opens Photo_Slider on the tapped item of a story grid (mode 1: the adapter's list). */
public class HighlightStoryClickListener implements View.OnClickListener {
    public final HighlightStoryAdapter adapter;
    public final int position;

    public HighlightStoryClickListener(HighlightStoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MediaHolder.mode = 1;
        // The slider reads the shared list; the tapped grid's own list goes there.
        HighlightStoryAdapter.storyItems = adapter.items;
        Intent intent = new Intent(adapter.context.getApplicationContext(), Photo_Slider.class);
        intent.putExtra("uname", adapter.title);
        intent.putExtra("pro", Download_instastory_Activity.storyImage);
        intent.putExtra("pos", position);
        adapter.context.startActivity(intent);
    }
}
