package unnamed;

/** A saved post as the post screens list it (title, path, filePath, isVideo from MediaItem): whether it is a video ("story"). */
public class SavedPost extends MediaItem {
    public int id;
    public String owner;
    public boolean isStory;
    public boolean isDownloaded;
}
