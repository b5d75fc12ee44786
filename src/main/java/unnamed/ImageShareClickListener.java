package unnamed;

import java.io.File;

/** ShareImageClickListener under the name SavedImageAdapter builds it by. */
public class ImageShareClickListener extends ShareImageClickListener {

    public ImageShareClickListener(SavedImageAdapter adapter, File file) {
        super(adapter, file);
    }
}
