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

    /** The Dailymotion video's formats as FormatFetcher finds them. */
    public static void extract(String videoId, MapSelectionListener listener) {
        FormatFetcher.fetch(videoId, new FormatFetcher.MapSelectionListener() {
            @Override
            public void showSelection(HashMap<String, String> options, String filename) {
                listener.onResult(options, filename);
            }

            @Override
            public void onDismiss() {
                listener.onFailed();
            }
        });
    }
}
