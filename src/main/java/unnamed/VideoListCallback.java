/*
 * Observer that loads the downloaded-video list into an activity. On success it installs an
 * adapter and a vertical LinearLayoutManager on the RecyclerView, hides the progress bar, and
 * shows the empty text only for a null or empty list. On error it hides the empty text and shows
 * the error message in a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Downloaded_Video;

import java.util.LinkedList;
import java.util.List;

public class VideoListCallback extends DisposableObserver {
    public final Downloaded_Video videoActivity;

    @Override
    public void onError(Throwable error) {
        // The progress bar is left as it is on error.
        this.videoActivity.emptyText.setVisibility(View.GONE);
        Toast.makeText(this.videoActivity, TextBuilders.create("").append(error.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }

    public VideoListCallback(Downloaded_Video downloadedVideoActivity) {
        this.videoActivity = downloadedVideoActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        List videos = (List) obj;
        Downloaded_Video downloadedVideoActivity = this.videoActivity;
        // The adapter gets a LinkedList copy while VideoActionHandler receives the original list,
        // so the two hold separate lists.
        downloadedVideoActivity.videoList.setAdapter(new VideoListAdapter(downloadedVideoActivity, new LinkedList(videos), new VideoActionHandler(downloadedVideoActivity, videos), "Downloaded_Video"));
        this.videoActivity.videoList.setLayoutManager(new LinearLayoutManager(this.videoActivity, LinearLayoutManager.VERTICAL, false));
        this.videoActivity.progressBar.setVisibility(View.INVISIBLE);
        if (videos == null || videos.size() == 0) {
            this.videoActivity.emptyText.setVisibility(View.VISIBLE);
        } else {
            this.videoActivity.emptyText.setVisibility(View.GONE);
        }
    }
}
