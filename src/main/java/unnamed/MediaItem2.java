package unnamed;

/** A saved post as the post screens list it: its file and whether it is a video ("story"). */
public class MediaItem2 {
    public int id;
    public String title;
    public String owner;
    public String path;
    public String filePath;
    public boolean isStory;
    public boolean isDownloaded;
}
