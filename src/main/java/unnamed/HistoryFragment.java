/*
 * Shows the saved post history in a swipe-to-refresh list. onCreate builds the items list and the
 * adapter once. onCreateView wires the RecyclerView and calls loadHistory, so history is reloaded
 * each time the view is created. loadHistory reads every row of the history table, empties posts
 * and items, refills them, and notifies the adapter. The fragment and the adapter hold the same
 * items list, so clearing it changes what the adapter sees at once. The refresh listener's
 * onRefresh does nothing.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.util.ArrayList;

public class HistoryFragment extends BaseFragment implements MediaAdapter.AdapterListener {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayoutManager linearLayoutManager;

    public ArrayList<SavedPost> posts;

    public PostHistoryDb historyDb;

    public ArrayList<Object> items;

    public MediaAdapter adapter;
    public View rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        historyDb = PostHistoryDb.getInstance(getActivity());
        items = new ArrayList<>();
        posts = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new MediaAdapter(getActivity(), items);
        // Adapter events come back to this fragment through MediaAdapter.AdapterListener.
        adapter.listener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_history, container, false);
        swipeRefresh = rootView.findViewById(R.id.swiperefresh1);
        recyclerView = rootView.findViewById(R.id.rvInstaHistory1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Reassigns the same list the adapter was built with.
        adapter.items = items;

        swipeRefresh.setOnRefreshListener(refreshListener);

        loadHistory();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void loadHistory() {
        items.clear();
        posts.clear();
        ArrayList<SavedPost> history = new ArrayList<>();
        // Reads every saved post, newest first, inside a database transaction
        historyDb.beginTransaction();
        try {
            // Descending _id puts the rows with the highest ids first.
            Cursor cursor = historyDb.database.query("InstaPostHistory", historyDb.allColumns, null, null, null, null, "_id DESC");
            // An empty table leaves history empty, and the list shows nothing.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    history.add(historyDb.cursorToPost(cursor));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            // The transaction is marked successful only if every row was read; on an exception the
            // trace is printed and any rows already read are still shown below.
            historyDb.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            historyDb.endTransaction();
        }
        // items gets the same SavedPost objects that posts holds.
        posts.addAll(history);
        items.addAll(posts);
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    public SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener();

    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
        }
    }
}
