/*
 * Shows each stored browser tab as a card in a horizontal RecyclerView, with the tab's title and
 * its stored thumbnail bytes decoded into a bitmap. The list lives in a static field that each
 * constructor overwrites, so the adapter built last decides what PositionClickListener reads by
 * position. A card tap goes through PositionClickListener with the row position. The close label
 * calls itemActionListener.onItemInserted with the tab and its position, and the owning activity
 * handles that call.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.util.List;

/**
 * The tab overview: one card per open tab with its title and thumbnail. A tap on the card shows
 * the tab (itemActionListener.onItemRemoved, through PositionClickListener); "Close" closes it
 * (itemActionListener.onItemInserted).
 */
public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.TabHolder> {
    /** The tabs shown; static because PositionClickListener reads it by position. */
    public static List<ShortcutInfo> items;

    public final ItemActionListener itemActionListener;
    public final Context context;

    public DownloadsAdapter(List<ShortcutInfo> items, ItemActionListener itemActionListener, Context context) {
        // This replaces the shared list for every adapter instance, not just this one.
        DownloadsAdapter.items = items;
        this.itemActionListener = itemActionListener;
        this.context = context;
    }

    /** The tab list of a browser fragment; its activity handles the rows' actions. */
    public DownloadsAdapter(List<ShortcutInfo> items, BaseBrowserFragment fragment, Context context) {
        // The fragment's activity must implement ItemActionListener, or this cast throws
        // ClassCastException.
        this(items, (ItemActionListener) fragment.getActivity(), context);
    }

    public static class TabHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView close;
        public final ImageView thumbnail;

        public TabHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.browser_tab_title);
            close = (TextView) itemView.findViewById(R.id.browser_tab_close);
            thumbnail = (ImageView) itemView.findViewById(R.id.browser_tab_thumbnail);
        }
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(context).inflate(R.layout.browser_tab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TabHolder holder, final int position) {
        final ShortcutInfo tab = items.get(position);
        holder.title.setText(tab.title);
        // A tab with no thumbnail gets its image cleared, so a recycled card never keeps the
        // previous tab's picture.
        if (tab.thumbnail != null) {
            holder.thumbnail.setImageBitmap(BitmapFactory.decodeByteArray(tab.thumbnail, 0, tab.thumbnail.length));
        } else {
            holder.thumbnail.setImageDrawable(null);
        }
        // position is captured when the row is bound, so both click handlers keep pointing at that
        // index until the row is bound again.
        holder.itemView.setOnClickListener(new PositionClickListener(this, position));
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemActionListener.onItemInserted(tab, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
