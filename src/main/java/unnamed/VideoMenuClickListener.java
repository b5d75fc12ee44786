/*
 * Captures a downloaded video row's position and file details when it is built. On click it shows
 * a popup menu whose item taps go to FileMenuListener2 with those same details.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.app.photovideo.photoeditor.videodownloader.R;

/** Opens a downloaded video's menu: details, share, delete. */
public class VideoMenuClickListener implements View.OnClickListener {
    public final VideoListFragment.VideoAdapter adapter;
    public final int position;
    public final String path, name, size, duration, date;

    public VideoMenuClickListener(VideoListFragment.VideoAdapter adapter, int position, String path, String name,
            String size, String duration, String date) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
        this.name = name;
        this.size = size;
        this.duration = duration;
        this.date = date;
    }

    @Override
    public void onClick(View view) {
        // The popup is anchored to the tapped view and uses the adapter's activity as its context.
        PopupMenu popup = new PopupMenu(adapter.activity, view);
        popup.inflate(R.menu.video_file_menu);
        // The video object is read at click time from the adapter's static videos list by the
        // captured position. That list must therefore still hold that index when the menu opens,
        // or get throws.
        popup.setOnMenuItemClickListener(new FileMenuListener2(adapter, position, path,
                VideoListFragment.VideoAdapter.videos.get(position), name, size, date, duration));
        popup.show();
    }
}
