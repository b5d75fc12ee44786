package unnamed;

/** One entry of StatusLists.Holder.items: a file's name and path, like FileEntry. */
public class MediaEntry extends FileEntry {

    public MediaEntry(String name, String path) {
        super(name, path);
    }
}
