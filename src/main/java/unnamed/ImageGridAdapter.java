package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * SavedImageAdapter's rows in the saved-image grids: a tap opens the slideshow at that image
 * (SlideshowClickListener), the share button shares the file (ShareImageListener), delete deletes it.
 */
public class ImageGridAdapter extends SavedImageAdapter {
    public final Activity activity;
    /** The files' paths in the same order, as the slideshow reads them; a deleted row's path goes too. */
    public final ArrayList<String> imagePaths = new ArrayList<>();

    public ImageGridAdapter(ArrayList<File> files, Activity activity) {
        super(files, activity);
        this.activity = activity;
        for (File file : files) {
            imagePaths.add(file.getAbsolutePath());
        }
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                imagePaths.remove(positionStart);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        SavedImageViewHolder holder = (SavedImageViewHolder) viewHolder;
        holder.thumbnailView.setOnClickListener(new SlideshowClickListener(this, position));
        holder.shareView.setOnClickListener(new ShareImageListener(this, imageFiles.get(position)));
    }
}
