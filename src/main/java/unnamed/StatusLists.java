package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.util.ArrayList;

/** The list Status_Activity pages when it is not started for the status images (key other than 1). */
public class StatusLists {

    /** The rows of items on a screen (outer): each shows its image and opens it (HolderClickListener). */
    public static class Holder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static ArrayList<MediaEntry> items = new ArrayList<>();
        /** The screen that shows items (ListScreen opens a row from it). */
        public Activity outer;

        public Holder(Activity outer) {
            this.outer = outer;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.status_image_item, parent, false);
            // The status row's save button: these images are saved already.
            row.findViewById(R.id.download).setVisibility(View.GONE);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder row, int position) {
            ImageLoader.with(outer).load(items.get(position).path).into((ImageView) row.itemView.findViewById(R.id.thumbnail));
            row.itemView.setOnClickListener(new HolderClickListener(this, position));
        }
    }
}
