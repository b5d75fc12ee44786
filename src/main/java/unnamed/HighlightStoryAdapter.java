/*
 * Shows reel media items in a RecyclerView. Each cell loads either the full image or, for items
 * whose URL is not JPEG, a thumbnail with a video icon, plus a time-ago label. The constructor
 * also stores the list in a static field, so other code can reach the items of the last adapter
 * built. Tapping a cell hands the adapter and the position to a click listener.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.util.ArrayList;
import java.util.List;

public class HighlightStoryAdapter extends RecyclerView.Adapter {
    public Activity context;
    public List<ReelMedia> items;
    /**
     * Shared by all instances and replaced by each new adapter, so it holds only the list of the
     * most recently constructed one.
     */
    public static List<ReelMedia> storyItems = new ArrayList<>();
    public String title;

    public HighlightStoryAdapter(Activity activity, List<ReelMedia> items, String title) {
        this.context = activity;
        this.items = items;
        storyItems = items;
        this.title = title;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

public class StoryViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView storyImage;
        public TextView timeAgo;
	public ImageView videoIcon;

	public StoryViewHolder(View view) {
            super(view);
            this.storyImage = (ImageView) view.findViewById(R.id.img_story);
		this.videoIcon = (ImageView) view.findViewById(R.id.img_video);
		this.timeAgo = (TextView) view.findViewById(R.id.time_ago);
	this.container = (RelativeLayout) view.findViewById(R.id.rel);
            }
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.highlight_story_adapter, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StoryViewHolder holder = (StoryViewHolder) viewHolder;
        int position = holder.getAdapterPosition();
        // Classification is a substring test: any URL containing ".jpg", even in its query string,
        // counts as a still image, and every other URL gets the thumbnail and the video icon.
        if (items.get(position).imageUrl.contains(".jpg")) {
            holder.videoIcon.setVisibility(View.GONE);
            ImageLoader.with(context.getApplicationContext()).load(items.get(position).imageUrl).into(holder.storyImage);
        } else {
            ImageLoader.with(context.getApplicationContext()).load(items.get(position).thumbnailUrl).into(holder.storyImage);
            holder.videoIcon.setVisibility(View.VISIBLE);
        }
        holder.timeAgo.setText(items.get(position).timeAgo);
        // The listener captures the position at bind time rather than looking it up when the tap
        // happens.
        holder.container.setOnClickListener(new HighlightStoryClickListener(this, position));
    }
}
