/*
 * Robolectric test of LoaderScrollListener with a PageLoader whose loadNextPage only counts calls.
 * The list has one row of at least 100 px and is laid out, so the last item is always visible and
 * every scroll counts as reaching the end. The first scroll starts a load and sets loading, a
 * second scroll made during that load must not start another, and the test then waits for loading
 * to clear and checks that loadNextPage ran exactly once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** Scrolling at the list's end loads the next page once, and again only after it has loaded. */
@RunWith(RobolectricTestRunner.class)
public class InfiniteScrollListenerTest {

    @Test
    public void oneLoadAtATimeAtTheEnd() throws InterruptedException {
        final AtomicInteger loads = new AtomicInteger();
        // Counts loadNextPage calls; the AtomicInteger is used because the count is read from the
        // test.
        PageLoader loader = new PageLoader() {
            @Override
            public void loadNextPage() {
                loads.incrementAndGet();
            }
        };
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        LinearLayoutManager manager = new LinearLayoutManager(list.getContext());
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                // Each row is at least 100 px tall; with only one item, that item is the last one
                // and stays visible.
                item.setMinimumHeight(100);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        BrowserFragmentTest.layOut(list);
        LoaderScrollListener listener = new LoaderScrollListener(manager, loader);

        // The first scroll at the end starts a load, so loading is true right away.
        listener.onScrolled(list, 0, 10);
        assertTrue(loader.loading);
        // Scrolling again while the load is running must not call loadNextPage a second time.
        listener.onScrolled(list, 0, 10);
        // Polls for up to 250 × 20 ms = 5 s, idling the main looper each round so posted work can
        // clear loading.
        for (int i = 0; i < 250 && loader.loading; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loader.loading);
        // Exactly one load, which proves the second scroll was ignored.
        assertEquals(1, loads.get());
    }
}
