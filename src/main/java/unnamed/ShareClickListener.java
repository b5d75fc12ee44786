/*
 * Shares the tapped row's video as a plain-text link through the system chooser. The video is
 * looked up from the list's adapter at tap time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Shares the row's Dailymotion video page link. */
public class ShareClickListener implements View.OnClickListener {
    public final VideoListAdapter.VideoViewHolder holder;

    public ShareClickListener(VideoListAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read on click so the shared video matches the row even after items move.
        // NO_POSITION or a row with no parent shares nothing.
        int position = holder.getAdapterPosition();
        RecyclerView list = (RecyclerView) holder.itemView.getParent();
        if (position == RecyclerView.NO_POSITION || list == null) {
            return;
        }
        DmVideo video = ((VideoListAdapter) list.getAdapter()).items.get(position);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, video.title);
        // The video's title becomes the subject, and the text is the fixed page prefix followed by
        // the video id.
        intent.putExtra(Intent.EXTRA_TEXT, "https://www.dailymotion.com/video/" + video.videoId);
        view.getContext().startActivity(Intent.createChooser(intent, "Share Video"));
    }
}
