/*
 * Removes one saved image on tap: the file is deleted first, and the list and grid are updated
 * only if that succeeds.
 */
package unnamed;

import android.view.View;

import java.io.File;

/** Deletes this row's image file and drops the row from the adapter's list. */
public class ImageDeleteClickListener implements View.OnClickListener {
    public final SavedImageAdapter adapter;
    public final int position;

    public ImageDeleteClickListener(SavedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        File file = adapter.imageFiles.get(position);
        // If the delete fails, the list and the grid stay as they were.
        if (file.delete()) {
            adapter.imageFiles.remove(position);
            adapter.notifyItemRemoved(position);
            // Rows after the removed one shift down by one, so they are rebound and get listeners
            // with their new positions.
            adapter.notifyItemRangeChanged(position, adapter.imageFiles.size());
        }
    }
}
