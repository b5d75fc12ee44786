package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The RecyclerView's standard add/remove/change animations. */
public class ListItemAnimator extends DefaultItemAnimator {
}
