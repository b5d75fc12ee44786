/*
 * Lists image items in a RecyclerView with one item highlighted as selected. selectedPosition
 * decides which item binds with the selected background, while selectedView is the laid-out view
 * currently painted with it, so the highlight can move without a rebind. A selection comes either
 * from a tap, handled in onClick, which also tells clickListener, or from code through select;
 * both tell selectedListener, which must be assigned before either runs, as must recyclerView,
 * captured on attach.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

@SuppressLint("InflateParams")
public class FilterAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * One drawable resource per item; its length is the item count.
     */
    public int[] imageIds;
    /**
     * This starts at the constructor's default index, so that item binds highlighted until select
     * or a click changes it.
     */
    public int selectedPosition;
    public View selectedView;
    public RecyclerView recyclerView;
    public ClickListener clickListener;
    public SelectedListener selectedListener;
    public int normalBackgroundRes;
    public int selectedBackgroundRes;

    public FilterAdapter(int[] resourceIds, ClickListener listener, int normal, int selected, int defaultSelectedIndex) {
        imageIds = resourceIds;
        clickListener = listener;
        normalBackgroundRes = normal;
        selectedBackgroundRes = selected;
        selectedPosition = defaultSelectedIndex;
    }

    public void select(int position) {
        if (selectedView != null) {
            selectedView.setBackgroundResource(normalBackgroundRes);
        }
        // This can be null when no view is laid out at that position. Then only the position and
        // the listener update, and onBindViewHolder paints the highlight later.
        selectedView = recyclerView.getLayoutManager().findViewByPosition(position);
        if (selectedView != null) {
            selectedView.setBackgroundResource(selectedBackgroundRes);
        }
        selectedPosition = position;
        selectedListener.onSelected(position);
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflated with no parent, hence the InflateParams suppression; layout params on the item
        // root are not applied.
        View rootView = inflater.inflate(R.layout.my_viewitem, null);
        FilterViewHolder holder = new FilterViewHolder(rootView);
        // Every item root shares this adapter as click listener; onClick works out the position
        // from the tapped view.
        rootView.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        int resourceId = imageIds[position];
        filterViewHolder.image.setImageResource(resourceId);
        // Both branches are needed because a recycled view may still carry the highlight from an
        // earlier item.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundResource(selectedBackgroundRes);
        } else {
            holder.itemView.setBackgroundResource(normalBackgroundRes);
        }
    }

    @Override
    public void onClick(View v) {
        int position = recyclerView.getChildPosition(v);

        // The old item is found through its holder; when it is off screen there is no holder, and
        // it binds with the normal background later because selectedPosition has moved on.
        RecyclerView.ViewHolder oldViewHolder = recyclerView.findViewHolderForPosition(selectedPosition);
        if (oldViewHolder != null) {
            View oldView = oldViewHolder.itemView;
            if (oldView != null) {
                oldView.setBackgroundResource(normalBackgroundRes);
            }
        }

        // Tapping item 2 while 0 is selected: item 0 goes normal, selectedPosition becomes 2, both
        // listeners get 2 and the tapped view is painted selected.
        selectedPosition = position;
        selectedListener.onSelected(position);
        v.setBackgroundResource(selectedBackgroundRes);
        selectedView = v;

        clickListener.onItemClick(position);
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public FilterViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.filter_image);
        }
    }

    public interface SelectedListener {

        void onSelected(int position);
    }

    public interface ClickListener {

        void onItemClick(int position);
    }
}
