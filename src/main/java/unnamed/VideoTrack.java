package unnamed;

/** A video file of the gallery the player pages through: its path and file name. */
public class VideoTrack {
    public String path;
    public String name;

    public VideoTrack(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
