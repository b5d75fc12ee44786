/*
 * Shows an account's posts in a three-column grid built in code, reusing HighlightStoryAdapter for
 * the cells. posts and userName must be set before the view is created. Each bound cell then gets
 * a click that opens the post in an image viewer or a video viewer.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Insta_Image_Open;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Insta_Story_Open;

import java.util.ArrayList;
import java.util.List;

/** An account's feed posts in the story grid; a tap opens an image in Insta_Image_Open, a video in Insta_Story_Open. */
public class PostsFragment extends BaseFragment {
    public List<ReelMedia> posts = new ArrayList<>();
    public String userName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The anonymous subclass keeps the parent's binding and only adds the click target
        // afterwards.
        grid.setAdapter(new HighlightStoryAdapter(getActivity(), posts, userName) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
                super.onBindViewHolder(holder, i);
                ReelMedia post = items.get(holder.getAdapterPosition());
                // A post counts as an image when its image URL contains ".jpg" anywhere, so
                // ".../a.jpg?x=1" matches. A URL without ".jpg" opens as a video using videoUrl.
                boolean image = post.imageUrl.contains(".jpg");
                // an image opens in Insta_Image_Open ("path"), a video in Insta_Story_Open ("path1")
                Intent open = new Intent(context, image ? Insta_Image_Open.class : Insta_Story_Open.class)
                        .putExtra(image ? "path" : "path1", image ? post.imageUrl : post.videoUrl).putExtra("name", title);
                ((StoryViewHolder) holder).container.setOnClickListener(v -> context.startActivity(open));
            }
        });
        // The RecyclerView itself is the fragment's whole view; no layout file is inflated.
        return grid;
    }
}
