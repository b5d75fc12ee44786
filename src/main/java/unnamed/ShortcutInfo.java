package unnamed;

/**
 * One open browser tab as the tab list keeps it (a row of the TabModel table): the page's title
 * and url, and a PNG thumbnail of what the tab showed. An empty url is the start page.
 */
public class ShortcutInfo {
    /** Row id in TabModel; 0 until the row is inserted. */
    public long id;
    public String title;
    public String subtitle;
    public String url;
    public byte[] thumbnail;
}
