/*
 * Click handler for a HistoryAdapter row. It looks up the clicked entry in the HistoryFragment's
 * item list and opens it as a video or an image, depending on the MediaItem's isVideo flag.
 */
package unnamed;

import android.view.View;

public class ItemClickListener2 implements View.OnClickListener {

    public final HistoryAdapter adapter;

    public final HistoryAdapter.ViewHolder holder;

    public ItemClickListener2(HistoryAdapter adapter, HistoryAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        HistoryAdapter.OnItemClickListener listener = adapter.clickListener;
        // The position is read at click time, so it reflects any inserts or removals since the
        // holder was bound.
        int position = holder.getAdapterPosition();
        // The adapter's click listener must be a HistoryFragment; any other type fails this cast
        // with a ClassCastException.
        HistoryFragment fragment = (HistoryFragment) listener;
        // Entries that are not MediaItem instances are ignored, so such rows do nothing when
        // clicked.
        if (fragment.items.get(position) instanceof MediaItem) {
            MediaItem item = (MediaItem) fragment.items.get(position);
            if (item.isVideo) {
                AppUtils.openVideo(item.path, true, fragment.getActivity());
            } else {
                AppUtils.openImage(item.path, true, fragment.getActivity());
            }
        }
    }
}
