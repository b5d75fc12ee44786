package unnamed;

import java.util.HashMap;

/** What a video page's format fetch reports to: the formats (name to URL) and the file name, or a dismissal. */
public final class FormatFetcher {
    private FormatFetcher() {
    }

    public interface MapSelectionListener {
        void showSelection(HashMap<String, String> options, String filename);

        void onDismiss();
    }
}
