/*
 * Handles a download tap on a saved-video row in two stages. It first checks storage permission
 * and, if it is missing, requests it and returns. Otherwise it asks FormatFetcher for the video's
 * formats and answers with either a format chooser or a not-found toast.
 */
package unnamed;

import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Downloaded_Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Row actions of the saved-videos screen. A download needs storage permission, which is asked for
 * first; then the video's formats are fetched and offered in a chooser (VideoDownloadListener).
 */
public class VideoActionHandler implements VideoActionCallback {
    public final Downloaded_Video activity;
    public final List<DmVideo> videos;

    public VideoActionHandler(Downloaded_Video activity, List<DmVideo> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public void onDownload(DmVideo video) {
        // When permission is missing, the request goes out with code 1 and the download stops
        // here. Nothing in this method resumes it, so the user has to tap again after granting.
        if (!Downloaded_Video.hasStoragePermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"}, 1);
            return;
        }
        FormatFetcher.fetch(video.videoId, new FormatFetcher.MapSelectionListener() {
            @Override
            public void showSelection(HashMap<String, String> options, String title) {
                // An empty format map is handled like a dismissal, so the user sees the same
                // not-found toast instead of an empty chooser.
                if (options.isEmpty()) {
                    onDismiss();
                    return;
                }
                // The chooser lists the format names (the map's keys), and VideoDownloadListener
                // gets the same name-to-URL map.
                new DownloadChooser(activity).show(activity, title, "Downloaded_Video",
                        new ArrayList<>(options.keySet()), new VideoDownloadListener(activity, options), options);
            }

            @Override
            public void onDismiss() {
                Toast.makeText(activity, "Download url not found!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
