/*
 * Starts a system download for a video picked in a download dialog, but only after storage
 * permissions are granted. The picked name is looked up in the shared name-to-URL map. The URL is
 * handed to DownloadManager along with its cookies, and the file is saved under the app's video
 * folder with a time-stamped name. If either permission is missing, the permissions are requested
 * instead and nothing is downloaded.
 */
package unnamed;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class ChannelVideoDownloadListener implements DownloadChooser.Listener {

    public final ChannelVideosFragment fragment;
    /**
     * Raw map from the option name passed to onDownloadRequested to its download URL; each value
     * is cast to String on lookup.
     */
    public final HashMap urlMap;

    public ChannelVideoDownloadListener(final ChannelVideosFragment fragment, final HashMap urlMap){
        this.fragment = fragment;
        this.urlMap = urlMap;
    }

    @Override
    public void onDownloadRequested(final String name) {

        // Both read and write storage must be granted; if either is missing, the whole download
        // branch is skipped and the permissions are requested instead.
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&

                ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            ChannelVideosFragment video = fragment;
            // A name with no entry yields null, which ends in the same not-found message as an
            // empty URL.
            String url = (String) urlMap.get(name);
            if (url != null && !TextUtils.isEmpty(url)) {
                final String link = url.trim();
                Uri uri = Uri.parse(link);

                if (uri == null) {

                    video.showMessage("Download url not found!");

                } else {

                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    // Sends the cookies that the WebView cookie store holds for this URL, so a
                    // download that depends on the browsing session carries them.
                    request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
                    request.setDescription("Downloading file...");
                    request.allowScanningByMediaScanner();

                    String destPath = Environment.getExternalStorageDirectory() + File.separator + All_Download_Activity.appName + File.separator + All_Download_Activity.videoFolderName + File.separator;
                    if (!new File(destPath).exists()) {
                        new File(destPath).mkdir();
                    }
                    // hh is the 12-hour field, so a name such as Video_<date>-03-15-42.mp4 carries
                    // no AM/PM marker.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss");
                    String filePath = "file://" + destPath + "/" +

                            "Video_" + simpleDateFormat.format(new Date()) + ".mp4";

                    Uri uri2 = Uri.parse(filePath);
                    request.setDestinationUri(uri2);

                    // 1 is DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the
                    // notification shows during the download and stays after it completes.
                    request.setNotificationVisibility(1);
                    // A SecurityException from enqueue means nothing was queued, so no "Download
                    // Started" toast.
                    try {
                        ((DownloadManager) Objects.requireNonNull(video.context.getSystemService(Context.DOWNLOAD_SERVICE))).enqueue(request);

                    } catch (SecurityException unused) {
                        Toast.makeText(video.context, "Download failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(video.context, "Download Started ...", Toast.LENGTH_SHORT).show();
                }
            } else {
                video.showMessage("Download url not found!");
            }

        } else {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this.fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.shouldShowRequestPermissionRationale(this.fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            // Request code 1 identifies this request in the activity's permission result callback.
            ActivityCompat.requestPermissions(this.fragment.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Dismissing the chooser needs no action here.
     */
    @Override
    public void onDialogDismissed() {
    }


}
