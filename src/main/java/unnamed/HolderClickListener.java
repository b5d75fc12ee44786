/*
 * On click, opens the entry at the position fixed at construction, passing the holder's outer
 * object and that entry's path and name to ListScreen.open.
 */
package unnamed;

import android.view.View;

public class HolderClickListener implements View.OnClickListener {

    public final ListScreen.Holder holder;

    public final int position;

    public HolderClickListener(ListScreen.Holder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ListScreen.open(holder.outer, holder.items.get(position).path, holder.items.get(position).name, position);
    }
}
