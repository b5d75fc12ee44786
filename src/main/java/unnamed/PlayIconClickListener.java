/*
 * Click handler for a row's play icon that passes the video bound to that row to the row's holder,
 * which plays it in the embedded player.
 */
package unnamed;

import android.view.View;

/** Plays the row's video in its embedded player. */
public class PlayIconClickListener implements View.OnClickListener {
    public final VideoListAdapter.VideoViewHolder holder;
    public final DmVideo video;

    public PlayIconClickListener(VideoListAdapter.VideoViewHolder holder, DmVideo video) {
        this.holder = holder;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        holder.playVideo(video);
    }
}
