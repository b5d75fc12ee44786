package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The tag grid's item animations: RecyclerView's default ones. */
public class TagItemAnimator extends DefaultItemAnimator {
}
