package unnamed;

/** One file of a list: its name and full path. */
public class FileEntry {
    public String name;
    public String path;

    public FileEntry(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
