/*
 * Receives the trending video list from an RxJava stream and fills the activity's recycler view
 * with it. Tapping a video fetches that video's formats, with a DownloadSelectionCallback on the
 * same activity. On either outcome the progress bar is hidden, and an error is shown as a short
 * toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

import java.util.LinkedList;

import io.reactivex.observers.DisposableObserver;

/** Shows the trending videos on the downloader home screen. */
public class DailymotionSubscriber extends DisposableObserver<LinkedList<DmVideo>> {
    public final All_Download_Activity activity;

    public DailymotionSubscriber(All_Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(LinkedList<DmVideo> videos) {
        // The adapter is kept on the activity as well as set on the list, and it replaces any
        // adapter from an earlier emission.
        activity.videoListAdapter = new VideoListAdapter(activity, videos,
                video -> FormatFetcher.fetch(video.videoId, new DownloadSelectionCallback(activity)), "All_Download_Activity");
        activity.videoRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.videoRecyclerView.setAdapter(activity.videoListAdapter);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        activity.progressBar.setVisibility(View.GONE);
        // String.valueOf turns a null message into the text "null", so the toast still shows.
        Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }
}
