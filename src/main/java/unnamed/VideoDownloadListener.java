/*
 * Handles a label picked in DownloadChooser for the Downloaded_Video screen. If storage permission
 * is granted, it looks up the label's URL and queues a DownloadManager request with the WebView
 * cookies for that URL. The file is saved as a timestamped .mp4 in the app's video folder on
 * external storage. Without permission, it asks for write and read storage access instead. The
 * download only starts on a later pick after access is granted.
 */
package unnamed;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Downloaded_Video;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class VideoDownloadListener implements
        DownloadChooser.SheetCallback
{
    /**
     * Raw map from chooser label to URL string. onSelected casts each value to String.
     */
    public final HashMap urlMap;

    public final Downloaded_Video videoActivity;

    public VideoDownloadListener(Downloaded_Video activity, HashMap map) {
        videoActivity = activity;
        urlMap = map;
    }

    @Override
    public void onSelected(String tag) {
        // Permission is checked on every pick because it can be revoked between picks.
        if (Downloaded_Video.hasStoragePermission(videoActivity)) {
            Activity activity = videoActivity;
            String url = (String) urlMap.get(tag);
            // A missing label and an empty URL both end in the same "not found" toast.
            if (url != null && !TextUtils.isEmpty(url)) {
                // Surrounding whitespace is trimmed before parsing. The cookie lookup below still
                // uses the untrimmed string.
                Uri uri = Uri.parse(url.trim());
                if (uri == null) {
                    Toast.makeText(activity, "Download url not found!", Toast.LENGTH_SHORT).show();
                } else {
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    // Sends the cookies the app's WebView holds for this URL, so downloads that
                    // need a logged-in session can still be fetched.
                    request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
                    request.setDescription("Downloading file...");
                    // Lets the media scanner index the finished file so gallery apps can list it.
                    request.allowScanningByMediaScanner();
                    String folder = Environment.getExternalStorageDirectory() + File.separator
                            + All_Download_Activity.appName + File.separator
                            + All_Download_Activity.videoFolderName + File.separator;
                    // mkdir creates only the last directory of the path.
                    if (!new File(folder).exists()) {
                        new File(folder).mkdir();
                    }
                    // The name is Video_ followed by year-month-day-hour-minute-second and .mp4.
                    // hh is a 12-hour field with no AM/PM marker.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss");
                    request.setDestinationUri(Uri.parse(StringHelper.concat("file://", folder, "/Video_")
                            .append(format.format(new Date())).append(".mp4").toString()));
                    // The system notification stays visible after the download completes.
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    try {
                        ((DownloadManager) Objects.requireNonNull(activity.getApplicationContext()
                                .getSystemService(Context.DOWNLOAD_SERVICE))).enqueue(request);
                    } catch (SecurityException e) {
                        // the download is not queued
                        Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
                        // Returning here skips the "Download Started" toast when enqueueing is
                        // refused.
                        return;
                    }
                    Toast.makeText(activity.getApplicationContext(), "Download Started ...", Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Toast.makeText(activity, "Download url not found!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Downloaded_Video activity = videoActivity;
            // Both rationale checks ignore their results; the permission request below runs either
            // way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE");
            }
            // Request code 1; the user's answer goes to the activity's permission result callback.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }
    }

    /**
     * Closing the chooser without a pick starts nothing.
     */
    @Override
    public void onClosed() {
        // No further action needed
    }
}
