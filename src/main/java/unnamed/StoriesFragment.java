/*
 * Shows a user's story items in a three-column grid and their highlights in a horizontal strip.
 * Two AsyncTasks, started from onCreateView when a network is available, fetch both lists. Each
 * task fetches in doInBackground and builds its adapter in onPostExecute on the main thread. The
 * user ID and name come from static fields of Download_instastory_Activity, so those fields must
 * be set before this view is created.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Download_instastory_Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class StoriesFragment extends BaseFragment {

    public RecyclerView gridView;
    public RecyclerView highlightsView;
    public StoryHighlightAdapter highlightsAdapter;
    public HighlightStoryAdapter gridAdapter;
    public TextView emptyView;
    public ProgressBar progressBar;

    public ArrayList<Highlight> highlights = new ArrayList<>();

    public boolean loaded = false;

    /**
     * Static, so every instance of the fragment shares the list from the most recent fetch.
     */
    public static ArrayList<ReelMedia> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.my_two_rupes, container, false);

        highlightsView = (RecyclerView) view.findViewById(R.id.userhighlights);
        // Highlights scroll sideways in a single row.
        highlightsView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        highlightsView.setHasFixedSize(true);

        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);

        // Looked up by the Material library's text id, so the layout's empty-state view must carry
        // that id.
        emptyView = (TextView) view.findViewById(com.google.android.material.R.id.text);

        gridView = (RecyclerView) view.findViewById(R.id.gridview);
        gridView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Without a network only a toast appears; neither task runs, so neither list gets an
        // adapter.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            new LoadPostsTask().execute();
            new LoadHighlightsTask().execute();
        } else {
            AppUtils.showToast(getActivity(), "Internet is not working, try again later", Toast.LENGTH_LONG);
        }
        return view;
    }

    public class LoadHighlightsTask extends AsyncTask<String, String, String> {
        public void onPreExecute() {
            super.onPreExecute();
        }

        public String doInBackground(String... strArr) {
            try {
                // On failure the exception is printed and highlights keeps its previous list,
                // which is empty on first load, so onPostExecute still gets that list.
                highlights = InstagramApi.getHighlights(Download_instastory_Activity.storyUserId);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            return null;
        }

        public void onPostExecute(String str) {
            highlightsAdapter = new StoryHighlightAdapter(getActivity(), highlights, true);

            highlightsView.setAdapter(highlightsAdapter);

            // An empty result hides the strip; nothing here makes it visible again.
            if (highlights.size() == 0) {
                highlightsView.setVisibility(View.GONE);
            }

        }
    }

    public class LoadPostsTask extends AsyncTask<String, String, String> {
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        public String doInBackground(String... strArr) {
            try {
                // When loaded is true the fetch is skipped, and the shared static list from an
                // earlier fetch is shown again.
                if (!loaded) {
                    // If this throws, items keeps its earlier contents, and onPostExecute sorts
                    // and shows that list.
                    items = InstagramApi.getUserReelMedia(Download_instastory_Activity.storyUserId, getActivity());
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            return null;
        }

        public void onPostExecute(String str) {

            Collections.sort(items, new ItemComparator());

            progressBar.setVisibility(View.GONE);

            gridAdapter = new HighlightStoryAdapter(getActivity(), items, Download_instastory_Activity.storyUsername);

            gridView.setAdapter(gridAdapter);

            // The empty view is only ever made visible here, never hidden.
            if (items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        // Newest first.
        public class ItemComparator implements Comparator<ReelMedia> {
            @Override
            public int compare(ReelMedia o1, ReelMedia o2) {
                // Sorts by descending timestamp: for timestamps 100 and 200, compare returns 200 -
                // 100 = 100, which is positive, so the 200 item comes first.
                return o2.timestamp - o1.timestamp;
            }
        }
    }
}
