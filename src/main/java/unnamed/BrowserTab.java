package unnamed;

/**
 * The tab a browser fragment shows. Its page is read as content by the downloader screen and as
 * item by the address bar (UrlKeyListener); both are the same WebTabPage.
 */
public class BrowserTab {
    public final WebTabPage content;
    public final WebTabPage item;

    public BrowserTab(WebTabPage page) {
        this.content = page;
        this.item = page;
    }
}
