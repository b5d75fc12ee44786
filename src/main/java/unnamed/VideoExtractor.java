package unnamed;

import java.util.HashMap;

/** What a video page's format extraction reports to: the formats (name to URL) and the title, or a failure. */
public final class VideoExtractor {
    private VideoExtractor() {
    }

    public interface MapSelectionListener {
        void onResult(HashMap<String, String> fileUrlMap, String title);

        void onFailed();
    }
}
