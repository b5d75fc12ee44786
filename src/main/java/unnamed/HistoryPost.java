package unnamed;

/** A row of the InstaPostHistory table (see PostHistoryDb.cursorToPost). */
public class HistoryPost extends SavedPost {
    public String mediaId;
    public String postUrl;
    public String originalUrl;
    public boolean cached;
    public int width;
    public int height;
    public String location;
    public String videoUrl;
    public String date;
    public String displaySrc;
    public String caption;
}
