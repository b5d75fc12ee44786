/*
 * Shows the browser's bookmarks in a RecyclerView backed by the static bookmarkList. A background
 * task refills that list from the BookmarkDatabaseHelper shared with BrowserFragment. onCreateView
 * builds the list, wires the clear button to a confirmation dialog and starts the load. The
 * adapter reads bookmarkList directly, and onPostExecute replaces its contents on the main thread
 * before notifying it.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

import java.util.ArrayList;

/**
 * The browser's bookmarks (the visited_pages1 table of bookmark.db, newest first). A tap opens the
 * page in the browser; "Clear all" empties the table and both bookmark lists after asking.
 */
public class BookmarkFragment extends BaseFragment {
    /**
     * Static, so it outlives the view and is shared by every instance; onCreateView and
     * onPostExecute both clear it before refilling.
     */
    public static final ArrayList<BookmarkItem> bookmarkList = new ArrayList<>();

    public BookmarkDatabaseHelper dbHelper;
    public RecyclerView listView;
    public TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.browser_list_fragment, container, false);
        // One helper for the browser and this list.
        if (BrowserFragment.bookmarkDb == null) {
            // Made on first need with the application context rather than the activity; whichever
            // of the browser or this list opens first creates it.
            BrowserFragment.bookmarkDb = new BookmarkDatabaseHelper(getActivity().getApplicationContext());
        }
        dbHelper = BrowserFragment.bookmarkDb;
        ((TextView) view.findViewById(R.id.browser_list_title)).setText(R.string.browser_bookmarks);
        emptyText = view.findViewById(R.id.browser_list_empty);
        emptyText.setText(R.string.browser_no_bookmarks);
        listView = view.findViewById(R.id.browser_list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(new BookmarkListAdapter());

        View clear = view.findViewById(R.id.browser_list_clear);
        clear.setVisibility(View.VISIBLE);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Yes button's BookmarkFragmentClearListener gets this fragment; No only
                // closes the dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.browser_clear_all)
                        .setMessage("Clear all bookmarks ?")
                        .setPositiveButton("Yes", new BookmarkFragmentClearListener(BookmarkFragment.this))
                        .setNegativeButton("No", null)
                        .show();
            }
        });

        // Emptied before the load so a new view does not show an earlier list's rows while the
        // task runs.
        bookmarkList.clear();
        // Passing null makes the task use dbHelper, which was set above.
        new LoadBookmarksTask(null).execute();
        return view;
    }

    /** Reads the bookmarks from helper, or from this fragment's dbHelper when helper is null. */
    public class LoadBookmarksTask extends AsyncTask<Void, Void, ArrayList<BookmarkItem>> {
        public final BookmarkDatabaseHelper helper;

        public LoadBookmarksTask(BookmarkDatabaseHelper helper) {
            // dbHelper is read when the task is made, so it must already be set.
            this.helper = helper != null ? helper : dbHelper;
        }

        @Override
        public ArrayList<BookmarkItem> doInBackground(Void... params) {
            ArrayList<BookmarkItem> items = new ArrayList<>();
            // Reads title and link, newest first by the time column, on the background thread;
            // getString(0) and getString(1) follow this column order.
            Cursor cursor = helper.database.query("visited_pages1", new String[]{"title", "link"},
                    null, null, null, null, "time DESC");
            try {
                while (cursor.moveToNext()) {
                    BookmarkItem item = new BookmarkItem();
                    item.title = cursor.getString(0);
                    item.link = cursor.getString(1);
                    items.add(item);
                }
            } finally {
                cursor.close();
            }
            return items;
        }

        @Override
        public void onPostExecute(ArrayList<BookmarkItem> items) {
            // Cleared and refilled on the main thread, where the adapter reads it.
            bookmarkList.clear();
            bookmarkList.addAll(items);
            // If listView is null, the list is still refilled but nothing is redrawn.
            if (listView != null) {
                listView.getAdapter().notifyDataSetChanged();
                emptyText.setVisibility(bookmarkList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Its count and rows come straight from the static bookmarkList.
     */
    public class BookmarkListAdapter extends RecyclerView.Adapter<BookmarkListAdapter.Holder> {

        public class Holder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final TextView link;

            public Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.browser_item_title);
                link = itemView.findViewById(R.id.browser_item_subtitle);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.browser_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // item is final so the tap opens the link bound to this row.
            final BookmarkItem item = bookmarkList.get(position);
            holder.title.setText(item.title);
            holder.link.setText(item.link);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the list and a browser under it, then opens the page in a new one.
                    All_Download_Activity.fragmentManager.popBackStack();
                    // The browser is looked up by its "Browser" tag after the first pop. It is
                    // popped too only when it is a visible BrowserFragment, so at most two pops
                    // are requested before the new page opens.
                    BaseFragment browser = All_Download_Activity.fragmentManager.findFragmentByTag("Browser");
                    if (browser instanceof BrowserFragment && browser.isVisible()) {
                        All_Download_Activity.fragmentManager.popBackStack();
                    }
                    All_Download_Activity.openUrlInBrowser(item.link);
                }
            });
        }

        @Override
        public int getItemCount() {
            return bookmarkList.size();
        }
    }
}
