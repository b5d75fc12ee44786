package unnamed;

/** A downloaded video file: its name (also shown as the title), size, path, date and duration. */
public class VideoFileItem {
    public String name;
    public String title;
    public String size;
    public String path;
    public String date;
    public String duration;

    public VideoFileItem(String name, String size, String path, String date, String duration) {
        this.name = name;
        this.title = name;
        this.size = size;
        this.path = path;
        this.date = date;
        this.duration = duration;
    }
}
