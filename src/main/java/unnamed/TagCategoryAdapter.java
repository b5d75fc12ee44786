/*
 * Binds filteredItems to tag_item rows in a RecyclerView. The list is static, so each constructor
 * replaces it for every instance, and both the count and the bound rows read whatever list is
 * there at the time. After the list is swapped, the adapter has to be told that its data changed.
 * Each bound row gets a TagOpenListener for its own item.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.util.ArrayList;

/**
 * The tag category grid. It shows filteredItems, which starts as the whole list and which the
 * screen's search replaces; a tap opens the category's tags.
 */
public class TagCategoryAdapter extends RecyclerView.Adapter<TagCategoryAdapter.TagViewHolder> {
    public static ArrayList<NamedItem> filteredItems = new ArrayList<>();
    public final Activity activity;

    public TagCategoryAdapter(Activity activity, ArrayList<NamedItem> items) {
        this.activity = activity;
        // The caller's list is kept as it is, not copied, so later changes to it show here once
        // the adapter is notified.
        filteredItems = items;
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent gives the row its layout params, and false leaves the attaching to
        // RecyclerView.
        return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        NamedItem item = filteredItems.get(position);
        holder.icon.setImageResource(item.iconId);
        holder.title.setText(item.title);
        // Holders are reused, so each bind sets a new listener tied to the item now at this
        // position.
        holder.itemView.setOnClickListener(new TagOpenListener(this, item));
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public TagViewHolder(View view) {
            super(view);
            // Finding the views once here spares every bind a lookup.
            icon = view.findViewById(R.id.tag_icon);
            title = view.findViewById(R.id.tag_title);
        }
    }
}
