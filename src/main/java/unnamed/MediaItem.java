/*
 * Plain mutable record for one media entry: its text, locations, size and whether it is a video.
 */
package unnamed;

public class MediaItem {
    public String title;
    public String uri;
    public String filePath;
    public String subtitle;
    public int size;
    public String path;
    public boolean isVideo;
}
