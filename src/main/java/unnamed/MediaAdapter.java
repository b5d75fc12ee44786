/*
 * Binds a list of saved posts to rows made of a thumbnail, a title, a play icon and a delete icon.
 * Click handlers are attached once for each holder when it is created, while binding only fills
 * the views and points the row listeners at the adapter's listener. items is the backing list that
 * binding reads by position and getItemCount counts.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.util.ArrayList;

/**
 * Rows of the saved-post history: thumbnail and caption. A tap opens the saved file, the play
 * icon plays a video, the delete icon removes the post.
 */
public class MediaAdapter extends HistoryAdapter {

    /** Receives every row event; HistoryFragment is the one listener. */
    public interface AdapterListener extends Listener, ItemClickListener, OnItemClickListener {
    }

    public final Activity activity;
    public ArrayList<Object> items;

    public MediaAdapter(Activity activity, ArrayList<Object> items) {
        this.activity = activity;
        this.items = items;
    }

    public static class MediaViewHolder extends HistoryViewHolder {
        public final ImageView thumbnail;
        public final ImageView videoIcon;
        public final ImageView deleteIcon;
        public final TextView title;

        public MediaViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            videoIcon = view.findViewById(R.id.video);
            deleteIcon = view.findViewById(R.id.delete);
            title = view.findViewById(R.id.title);
        }
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item, parent, false);
        MediaViewHolder holder = new MediaViewHolder(view);
        // Handlers are set here and not in onBindViewHolder, so a recycled row keeps them; each
        // one is given this adapter and the holder.
        view.setOnClickListener(new MediaItemClickListener(this, holder));
        holder.videoIcon.setOnClickListener(new PlayVideoClickListener(this, holder));
        holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Every row event goes to the one listener.
        if (listener instanceof AdapterListener) {
            itemClickListener = (AdapterListener) listener;
            clickListener = (AdapterListener) listener;
        }
        MediaViewHolder holder = (MediaViewHolder) viewHolder;
        Object item = items.get(position);
        if (item instanceof SavedPost) {
            SavedPost post = (SavedPost) item;
            // Only a HistoryPost carries a caption, and a null caption falls back to post.title;
            // for example, a HistoryPost captioned "Sunset" shows "Sunset", while a plain
            // SavedPost shows its title.
            String caption = item instanceof HistoryPost ? ((HistoryPost) item).caption : null;
            holder.title.setText(caption != null ? caption : post.title);
            // GONE rather than INVISIBLE, so for posts not marked as stories the icon takes no
            // room in the row.
            holder.videoIcon.setVisibility(post.isStory ? View.VISIBLE : View.GONE);
            // A post without a file path starts no thumbnail load.
            if (post.filePath != null) {
                ImageLoader.with(activity).load(post.filePath).into(holder.thumbnail);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }
}
