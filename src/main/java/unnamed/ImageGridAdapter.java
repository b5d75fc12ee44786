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

/**
 * Grid of saved image files: a tap opens the slideshow at that image (SlideshowClickListener),
 * the share button shares the file (ShareImageListener).
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {
    public final ArrayList<File> files;
    public final Activity activity;
    /** The files' paths in the same order, as the slideshow reads them. */
    public final ArrayList<String> imagePaths = new ArrayList<>();

    public class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView share;

        public ImageHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            share = (ImageView) view.findViewById(R.id.share);
        }
    }

    public ImageGridAdapter(ArrayList<File> files, Activity activity) {
        this.files = files;
        this.activity = activity;
        for (File file : files) {
            imagePaths.add(file.getAbsolutePath());
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.imagegrid_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        File file = files.get(position);
        ImageLoader.with(activity).load(Uri.fromFile(file)).into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new SlideshowClickListener(this, position));
        holder.share.setOnClickListener(new ShareImageListener(this, file));
    }
}
