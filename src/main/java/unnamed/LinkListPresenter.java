package unnamed;

/** Receives a page's found videos for the browser fragment: in a sheet when showSheet, else handed to it. */
public class LinkListPresenter implements VideoFetchTask.FetchListener {
    public final BaseBrowserFragment fragment;
    public final boolean showSheet;

    public LinkListPresenter(BaseBrowserFragment fragment, boolean showSheet) {
        this.fragment = fragment;
        this.showSheet = showSheet;
    }
}
