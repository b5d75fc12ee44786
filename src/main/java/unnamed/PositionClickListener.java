/*
 * Click handler tied to one adapter row that reports the item at that position to the adapter's
 * action listener as removed.
 */
package unnamed;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {
    public final DownloadsAdapter owner;
    public final int position;

    public PositionClickListener(DownloadsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is made and is looked up in the static items
        // list at click time.
        owner.itemActionListener.onItemRemoved(DownloadsAdapter.items.get(position), position);
    }
}
