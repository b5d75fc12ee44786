package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/** A row's popup menu (AppCompat's PopupMenu). */
public class MenuPopup extends PopupMenu {

    public MenuPopup(Context context, View anchor) {
        super(context, anchor);
    }

    /** Told which menu item was chosen. */
    public interface ItemClickListener extends PopupMenu.OnMenuItemClickListener {
    }
}
