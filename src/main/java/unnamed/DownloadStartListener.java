/*
 * Starts a video download for a key the download chooser reports. onDownloadRequested looks the
 * key up in the options map and shows a toast for a missing or blank URL; otherwise it passes the
 * URL to enqueue. enqueue makes sure the video folder exists, names the file from the current time
 * and asks the system DownloadManager to fetch it there, with a notification that stays after
 * completion.
 */
package unnamed;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/** Queues the chosen format's URL with the system DownloadManager into the app's Video folder. */
public class DownloadStartListener implements DownloadChooser.Listener {
    public final All_Download_Activity activity;
    public final HashMap<String, String> options;

    public DownloadStartListener(All_Download_Activity activity, HashMap<String, String> options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onDownloadRequested(String key) {
        String url = options.get(key);
        // trim() makes a URL of only spaces count as missing, so it never reaches Uri.parse.
        if (url == null || url.trim().isEmpty()) {
            Toast.makeText(activity, "Download url not found!", Toast.LENGTH_SHORT).show();
            return;
        }
        enqueue(activity, url);
    }

    /** Queues url with the system DownloadManager as Video_<time>.mp4 in the app's Video folder. */
    public static void enqueue(Activity activity, String url) {
        // The folder must exist before the destination is set inside it; mkdirs does nothing when
        // it already exists.
        All_Download_Activity.videoDir.mkdirs();
        // The name carries the time to the second on the 12-hour clock (hh) and always ends in
        // .mp4, whatever the stream's format.
        String name = "Video_" + new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss").format(new Date()) + ".mp4";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url.trim()));
        request.setDescription("Downloading file...");
        request.setDestinationUri(Uri.fromFile(new File(All_Download_Activity.videoDir, name)));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(activity, "Download Started ...", Toast.LENGTH_SHORT).show();
    }

    /**
     * The chooser closing needs no clean-up here.
     */
    @Override
    public void onDialogDismissed() {
    }
}
