package unnamed;

import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Downloaded_Video;

import java.util.List;

/**
 * Row actions of the saved-videos screen. A download needs storage permission, which is asked for
 * first; the app has no stream address for a Dailymotion video, so it reports none found.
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
        if (!Downloaded_Video.hasStoragePermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"}, 1);
            return;
        }
        Toast.makeText(activity, "Download url not found!", Toast.LENGTH_SHORT).show();
    }
}
