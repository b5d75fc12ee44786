/*
 * Grid adapter for saved media files. Each row loads the file's thumbnail, shows a video badge for
 * names not ending in .jpg, and opens a slideshow at that position when tapped. The list passed in
 * drives both the item count and the binding.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.io.File;
import java.util.ArrayList;

public class SavedVideoAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<File> files;

    public SavedVideoAdapter(ArrayList<File> filePaths, Activity activity) {
        files = filePaths;
        this.activity = activity;
        // items is declared below, but field initializers run before the constructor body, so this
        // assignment stands and items refers to the same list as files.
        items = files;

    }

    public ArrayList items = new ArrayList();

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder{

        public ImageView thumbnail, videoIcon;

        public ThumbnailViewHolder(View view){
            super(view);

            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            videoIcon = (ImageView) view.findViewById(R.id.video);
        }

    }

    @Override
    public int getItemCount() {
        // The count follows files rather than items; both are the same list after construction
        // unless items is reassigned.
        return files.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) holder;

        final File file = files.get(position);
        // Rebuilds the File from its absolute path, so the thumbnail URI is absolute even if the
        // listed File was relative.
        File fileImage = new File(file.getAbsolutePath());

        // load the file's thumbnail
        ImageLoader.with(activity).load(Uri.fromFile(fileImage)).into(thumbnailViewHolder.thumbnail);

        // show the video badge for anything that isn't a .jpg
        if (!file.getName().endsWith(".jpg")) {

            // The check is case-sensitive, so names ending in .JPG or .jpeg also get the video
            // badge.
            thumbnailViewHolder.videoIcon.setVisibility(View.VISIBLE);


        } else {

            // GONE is set explicitly because a recycled holder may still show VISIBLE from an
            // earlier video row.
            thumbnailViewHolder.videoIcon.setVisibility(View.GONE);
        }

        // image click listener
        thumbnailViewHolder.thumbnail.setOnClickListener(new SavedSlideshowClickListener(this, position));

    }

    /**
     * The row view is inflated without attaching it to the parent, because RecyclerView adds it
     * itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflating recycler item view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.savevideo_item_view, parent, false);

        return new ThumbnailViewHolder(itemView);
    }



}
