package unnamed;

/**
 * The tab a browser fragment shows. Its page is read as content by the downloader screen and as
 * item by the address bar (UrlKeyListener); both are the same PhotoItem.
 */
public class BrowserTab {
    public final PhotoItem content;
    public final PhotoItem item;

    public BrowserTab(PhotoItem page) {
        this.content = page;
        this.item = page;
    }
}
