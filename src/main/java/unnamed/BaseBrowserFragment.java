package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * The base of the browser fragment (BrowserFragment extends it): it holds the keys of the two
 * bookmark lists kept in the "PREFERENCES" file, a JSON list of page links and a JSON list of page
 * titles, side by side.
 */
public class BaseBrowserFragment extends BaseFragment {
    /** The JSON list of bookmarked page links. */
    public static final String VISITED_URLS = "bookmark_urls";
    /** The JSON list of bookmarked page titles, in the same order as the links. */
    public static final String BOOKMARKS = "bookmark_titles";
    public static final String SAVED_VISITED_PAGES = VISITED_URLS;
    public static final String SAVED_BOOKMARKS = BOOKMARKS;

    /** The tab list's adapter, as LoadDownloadsTask fills it. */
    public DownloadsAdapter adapter;
    /** The tab this fragment shows. */
    public BrowserTab itemHolder;

    /** Shown while a page's videos are fetched. */
    public ProgressDialog progressDialog;

    /** Downloads the chosen found video into the app's Video folder. */
    public static void openUrl(String url, Activity activity) {
        DownloadStartListener.enqueue(activity, url);
    }

    /** Tells the user that the page has videos to download. */
    public static void handleVideosFound(BaseBrowserFragment fragment) {
        Toast.makeText(fragment.getActivity(), "Video found", Toast.LENGTH_SHORT).show();
    }
}
