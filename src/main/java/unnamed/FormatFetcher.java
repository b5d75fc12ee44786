package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;

import io.reactivex.disposables.Disposable;

/** Fetches a Dailymotion video's formats (name to stream URL) and title from the API, for a download chooser. */
public final class FormatFetcher {
    /** The API's progressive stream fields, and the names the chooser lists them under. */
    public static final String[][] STREAMS = {{"stream_h264_ld_url", "240p"}, {"stream_h264_url", "480p"},
            {"stream_h264_hd_url", "720p"}};

    private FormatFetcher() {
    }

    public interface MapSelectionListener {
        void showSelection(HashMap<String, String> options, String filename);

        void onDismiss();
    }

    /** The listener gets the formats the video has and its title on the main thread, or onDismiss when the call fails. */
    public static Disposable fetch(String videoId, MapSelectionListener listener) {
        StringBuilder fields = new StringBuilder("title");
        for (String[] stream : STREAMS) {
            fields.append(',').append(stream[0]);
        }
        return RetrofitClient.dailymotionApi().getVideo(videoId, fields.toString())
                .observeOn(MainThreadScheduler.get())
                .subscribe(video -> {
                    HashMap<String, String> options = new LinkedHashMap<>();
                    for (String[] stream : STREAMS) {
                        if (video.get(stream[0]) != null) {
                            options.put(stream[1], video.get(stream[0]));
                        }
                    }
                    listener.showSelection(options, video.get("title"));
                }, error -> listener.onDismiss());
    }
}
