package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of one story or highlight (FocusInstaStory). Its items are what Photo_Slider shows in
 * mode 0; any other mode shows HighlightStoryAdapter.storyItems.
 */
public class MediaHolder extends HighlightStoryAdapter {
    public static int mode = 0;
    public static List<ReelMedia> items = new ArrayList<>();
    public Activity activity;
    public String userName;

    public MediaHolder(Activity activity, List<ReelMedia> items, String userName) {
        super(activity, items, userName);
        MediaHolder.items = items;
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
        ((StoryViewHolder) viewHolder).container.setOnClickListener(new PhotoSliderClickListener(this, viewHolder.getAdapterPosition()));
    }
}
