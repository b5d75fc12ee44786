package unnamed;

/** A browser page as BookmarkDatabaseHelper keeps it in visited_pages1: its title and link. */
public class BookmarkItem {
    public String title;
    public String link;
    /** The link as the browser's bookmark toggle fills it; addBookmark stores it as link. */
    public String url;
}
