package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/** The rows of the browser's download sheet: one per found video's key. */
public class DownloadSheetAdapter extends SelectionSheet {
    public final String tag;
    public final HashMap<String, VideoLink> videosByKey;

    public DownloadSheetAdapter(Context context, List<String> keys, String tag, HashMap<String, VideoLink> videosByKey,
                                SelectionListener listener) {
        super(context, keys, listener);
        this.tag = tag;
        this.videosByKey = videosByKey;
    }
}
