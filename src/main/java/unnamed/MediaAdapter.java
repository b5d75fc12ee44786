package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.util.ArrayList;

/** Rows of the saved-post history: thumbnail and title; a tap plays or opens the saved file. */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    /** Receives the row events; HistoryFragment is the one listener. */
    public interface AdapterListener {
    }

    public final Activity activity;
    public ArrayList<Object> items;
    public AdapterListener listener;
    public AdapterListener clickListener;

    public MediaAdapter(Activity activity, ArrayList<Object> items) {
        this.activity = activity;
        this.items = items;
    }

    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView videoIcon;
        public final TextView title;

        public MediaViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            videoIcon = view.findViewById(R.id.video);
            title = view.findViewById(R.id.title);
        }
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item, parent, false);
        MediaViewHolder holder = new MediaViewHolder(view);
        view.setOnClickListener(new PlayVideoClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        // Clicks are reported to the same listener that receives the other row events.
        clickListener = listener;
        Object item = items.get(position);
        if (item instanceof MediaItem2) {
            MediaItem2 post = (MediaItem2) item;
            String caption = item instanceof HistoryPost ? ((HistoryPost) item).caption : null;
            holder.title.setText(caption != null ? caption : post.title);
            holder.videoIcon.setVisibility(post.isStory ? View.VISIBLE : View.GONE);
            if (post.filePath != null) {
                ImageLoader.with(activity).load(post.filePath).into(holder.thumbnail);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
