/*
 * Keeps a reference to a PhotoEditorActivity in an object that implements EditorEvents.Listener.
 */
package unnamed;

import com.app.photovideo.photoeditor.videodownloader.mactivity.PhotoEditorActivity;

public class PhotoEditorHolder implements EditorEvents.Listener {
    public final PhotoEditorActivity activity;

    public PhotoEditorHolder(PhotoEditorActivity activity) {
        this.activity = activity;
    }
}
