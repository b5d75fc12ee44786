/*
 * Lists saved image files in a RecyclerView. Each file is loaded into a thumbnail, and three
 * listeners are attached to each cell for preview, sharing and deletion. The item count and the
 * bound file both come from imageFiles, and items refers to the same list after construction.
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

public class SavedImageAdapter extends RecyclerView.Adapter {
    public ArrayList<File> imageFiles;
    public Activity context;
    public ArrayList items = new ArrayList();

    public class SavedImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * These lookups run as field initializers, which execute after super(view) has set
         * itemView, so itemView is already assigned here.
         */
        public ImageView deleteView = ((ImageView) this.itemView.findViewById(R.id.delete));
        public ImageView shareView = ((ImageView) this.itemView.findViewById(R.id.share));
        public ImageView thumbnailView = ((ImageView) this.itemView.findViewById(R.id.thumbnail));

        public SavedImageViewHolder(View view) {
            super(view);
        }
    }

    public SavedImageAdapter(ArrayList<File> imageFiles, Activity context) {
        this.imageFiles = imageFiles;
        this.context = context;
        this.items = imageFiles;
    }

    @Override
    public int getItemCount() {
        return this.imageFiles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SavedImageViewHolder holder = (SavedImageViewHolder) viewHolder;
        File image = imageFiles.get(position);
        // The file is rebuilt from its absolute path and turned into a file URI for the image
        // loader.
        ImageLoader.with(context).load(Uri.fromFile(new File(image.getAbsolutePath()))).into(holder.thumbnailView);
        // The preview and delete listeners capture the position at bind time, while the share
        // listener captures the File itself.
        holder.thumbnailView.setOnClickListener(new ImagePreviewClickListener(this, position));
        holder.shareView.setOnClickListener(new ImageShareClickListener(this, image));
        holder.deleteView.setOnClickListener(new ImageDeleteClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new SavedImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.saveimage_item_view, parent, false));
    }
}
