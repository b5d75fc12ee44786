package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/** A saved file row's popup menu. */
public class ItemPopupMenu extends PopupMenu {

    public ItemPopupMenu(Context context, View anchor) {
        super(context, anchor);
    }

    /** Told which menu item was chosen. */
    public interface OnItemClickListener extends PopupMenu.OnMenuItemClickListener {
    }
}
