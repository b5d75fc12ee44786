package unnamed;

/** A downloaded video file: its name (also shown as the title), size, path, date and duration. */
public class VideoItem2 {
    public String name;
    public String title;
    public String size;
    public String path;
    public String date;
    public String duration;

    public VideoItem2(String name, String size, String path, String date, String duration) {
        this.name = name;
        this.title = name;
        this.size = size;
        this.path = path;
        this.date = date;
        this.duration = duration;
    }
}
