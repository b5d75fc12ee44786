/*
 * RecyclerView adapter that inflates the focus_story layout for each row, shows the item's title
 * and loads its image into the row. The inner holder wires the row's frame to itself and, on a
 * tap, builds the FocusInstaStory intent from the adapter's list and flag. Both binding and
 * clicking look the item up by the holder's current adapter position rather than a stored index.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.FocusInstaStory;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Lists highlight items by title. Tapping a row opens FocusInstaStory for that item's user and
 * passes isHighlight through.
 */
public class StoryHighlightAdapter extends RecyclerView.Adapter {
  public final Activity activity;
  /**
   * Read on every bind, count and click; this class does not notify the RecyclerView when the list
   * changes.
   */
  public ArrayList<? extends HighlightItem> items;
  public boolean isHighlight;

  public StoryHighlightAdapter(Activity activity, ArrayList<? extends HighlightItem> items, boolean isHighlight) {
    this.items = items;
    this.activity = activity;
    this.isHighlight = isHighlight;
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    HighlightViewHolder highlightViewHolder = (HighlightViewHolder) holder;
    // The item comes from the holder's adapter position, not the position argument.
    HighlightItem item = this.items.get(highlightViewHolder.getAdapterPosition());
    highlightViewHolder.title.setText(item.title);
    // Only URLs starting with "http" are loaded. For any other value the ImageView is cleared,
    // so a recycled holder does not keep the picture it last showed.
    if (item.imageUrl.startsWith("http")) {
      try {
        // Exceptions thrown while starting the load are caught, so one bad URL does not stop the
        // row from binding.
        ImageLoader.with(this.activity).load(item.imageUrl).into(highlightViewHolder.image);
      } catch (Exception e) {
        e.getStackTrace();
      }
    } else {
      Glide.clear(highlightViewHolder.image);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // Rows come from the focus_story layout; the helper gets the parent view group and false for
    // attaching.
    return new HighlightViewHolder(StringHelper.inflate(viewGroup, R.layout.focus_story, viewGroup, false));
  }

  public class HighlightViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView image;
    public TextView title;
    public LinearLayout frame;

    public HighlightViewHolder(View view) {
      super(view);
      this.image = (ImageView) view.findViewById(R.id.highlight_image);
      this.title = (TextView) view.findViewById(R.id.highlight_text);
      this.frame = (LinearLayout) view.findViewById(R.id.framelayout);
      // Only the frame gets this holder as its click listener; onClick checks the view id again
      // before acting.
      this.frame.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      if (R.id.framelayout == view.getId()) {
        Intent intent = new Intent(StoryHighlightAdapter.this.activity, FocusInstaStory.class);
        intent.putExtra("isHighlight", StoryHighlightAdapter.this.isHighlight);
        // Username and user id are read at tap time from the holder's current adapter position, so
        // the row that was tapped is used even if items moved after binding.
        intent.putExtra("username", StoryHighlightAdapter.this.items.get(getAdapterPosition()).username);
        intent.putExtra("userid", StoryHighlightAdapter.this.items.get(getAdapterPosition()).userId);
        StoryHighlightAdapter.this.activity.startActivity(intent);
      }
    }
  }
}
