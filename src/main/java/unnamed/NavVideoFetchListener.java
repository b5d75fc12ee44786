package unnamed;

/** LinkListPresenter under the name VideoFetchTask casts its listener to. */
public class NavVideoFetchListener extends LinkListPresenter {
    public NavVideoFetchListener(BaseBrowserFragment fragment, boolean showSheet) {
        super(fragment, showSheet);
    }
}
