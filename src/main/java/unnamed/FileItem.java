package unnamed;

import java.io.File;

/** The saved file a row's menu was opened on. */
public class FileItem extends File {

    public FileItem(String path) {
        super(path);
    }
}
