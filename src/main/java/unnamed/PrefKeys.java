package unnamed;

/**
 * The browser fragment under the name the bookmark code uses (BrowserFragment extends it): it
 * holds the keys of the two bookmark lists kept in the "PREFERENCES" file, a JSON list of page
 * links and a JSON list of page titles, side by side.
 */
public class PrefKeys extends BaseFragment {
    /** The JSON list of bookmarked page links. */
    public static final String VISITED_URLS = "bookmark_urls";
    /** The JSON list of bookmarked page titles, in the same order as the links. */
    public static final String BOOKMARKS = "bookmark_titles";
    public static final String SAVED_VISITED_PAGES = VISITED_URLS;
    public static final String SAVED_BOOKMARKS = BOOKMARKS;
}
