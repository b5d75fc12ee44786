/*
 * Starts playback of one video by passing its stored list position to the VideoAdapter's playVideo
 * on every tap.
 */
package unnamed;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final VideoListFragment.VideoAdapter listener;
    public final int position;

    public ItemClickListener(VideoListFragment.VideoAdapter listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener.playVideo(this.position);
    }
}
