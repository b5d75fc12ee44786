/*
 * Opens the history entry behind a tapped row, as an image when it is cached and as a video
 * otherwise. It shows a toast when the entry has no path.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

public class MediaItemClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final HistoryAdapter.HistoryViewHolder holder;

    public MediaItemClickListener(HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        HistoryAdapter.ItemClickListener listener = adapter.itemClickListener;
        int adapterPosition = holder.getAdapterPosition();
        // NO_POSITION is returned when the holder is no longer bound to an adapter item, for
        // example after its row was removed, so the tap is ignored.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The item listener is cast to HistoryFragment; any other implementation would throw
        // ClassCastException here.
        HistoryFragment posts = (HistoryFragment) listener;
        if ((posts.items.get(adapterPosition) instanceof HistoryPost)) {
            HistoryPost post1 = (HistoryPost) posts.items.get(adapterPosition);
            if (post1.path != null && !post1.path.isEmpty()) {
                if (post1.cached) {
                    AppUtils.openImage(post1.path, false, posts.getActivity());
                    return;
                } else {
                    AppUtils.openVideo(post1.path, false, posts.getActivity());
                    return;
                }
            }
            // Entries that are not HistoryPost are ignored; only a HistoryPost with a null or
            // empty path reaches this toast.
            AppUtils.showToast(posts.getActivity(), "File not  exist", Toast.LENGTH_SHORT);
        }
    }
}
