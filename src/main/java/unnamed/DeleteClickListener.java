/*
 * Deletes the clicked history entry from the database and from the fragment's list, then refreshes
 * the list and shows a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

public class DeleteClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final HistoryAdapter.HistoryViewHolder holder;

    public DeleteClickListener(HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        HistoryAdapter.Listener listener = adapter.listener;
        // Assumes the adapter's listener is the HistoryFragment; any other listener type throws
        // ClassCastException here.
        HistoryFragment fragment = (HistoryFragment) listener;
        int position = holder.getAdapterPosition();
        // NO_POSITION means the holder is no longer bound to an item, for example during a pending
        // layout, so the click is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Only HistoryPost rows are deleted; clicks on any other item type do nothing.
        if (fragment.items.get(position) instanceof HistoryPost) {
            HistoryPost post = (HistoryPost) fragment.items.get(position);
            HistoryDatabase.getInstance(fragment.getActivity()).delete(post.id);
            fragment.items.remove(position);
            fragment.adapter.items = fragment.items;
            fragment.adapter.notifyDataSetChanged();
            fragment.loadHistory();

            AppUtils.showToast(fragment.getActivity(), "deleted", Toast.LENGTH_LONG);
        }
    }
}
