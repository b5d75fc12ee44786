package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that starts loading the next page near the end of the list. Subclasses must be
 * LoaderScrollListener, because onScrolled casts this.
 */
public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public LinearLayoutManager layoutManager;

    /**
     * @param layoutManager linear layout manager
     */
    public InfiniteScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no layout manager or no adapter attached, the total item count is taken as zero.
        int totalItemCount = adapter != null ? adapter.getItemCount() : 0;
        int visibleItemCount = layoutManager.getChildCount();

        // Start loading the next page once the end of the list has been reached
        if (!((LoaderScrollListener) this).loader.loading && firstVisibleItemPosition + visibleItemCount >= totalItemCount && visibleItemCount >= 0) {
            // Cleared by the task once the page has loaded.
            ((LoaderScrollListener) this).loader.loading = true;
            ((LoaderScrollListener) this).loader.new LoadTask().execute();
        }
    }
}
