/*
 * Reuses BookmarkAdapter with every argument passed through unchanged, and differs from it only by
 * replacing its rowLayout field with the story row layout.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.InstaStoryActivity;

import java.util.ArrayList;

/** The horizontal row of story accounts: round pictures with names, without hearts. */
public class UserStoryAdapter extends BookmarkAdapter {

    public UserStoryAdapter(InstaStoryActivity activity, ArrayList<ReelUser> items, ImageView previewImage,
                            RelativeLayout previewLayout, TextView previewText, boolean showLike) {
        super(activity, items, previewImage, previewLayout, previewText, showLike);
        // Set after super returns, so this layout replaces any rowLayout the parent constructor
        // assigned.
        rowLayout = R.layout.user_story_item;
    }
}
