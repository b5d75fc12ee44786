package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Loads the loader's next page when the list is scrolled to its end. */
public class LoaderScrollListener extends InfiniteScrollListener {
    public final PageLoader loader;

    public LoaderScrollListener(LinearLayoutManager layoutManager, PageLoader loader) {
        super(layoutManager);
        this.loader = loader;
    }
}
