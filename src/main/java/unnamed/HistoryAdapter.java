package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The saved-post history list under the names its row listeners use (MediaAdapter is the one
 * adapter): the listener of each row event, which HistoryFragment is, and the row holders.
 */
public abstract class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    public Listener listener;
    public ItemClickListener itemClickListener;
    public OnItemClickListener clickListener;

    public interface Listener {
    }

    public interface ItemClickListener {
    }

    public interface OnItemClickListener {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    public static class HistoryViewHolder extends ViewHolder {
        public HistoryViewHolder(View view) {
            super(view);
        }
    }
}
