/*
 * Receives the channel list page and swaps its channels into the shared RequestQueue singleton's
 * pending list, then has the activity load its tabs. On failure it hides the waiting layout and
 * toasts the error message.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.app.photovideo.photoeditor.videodownloader.mactivity.My_Videos_Activity;

import io.reactivex.observers.DisposableObserver;

/** Keeps the Dailymotion channels in the request queue and builds the videos screen's tabs. */
public class VideoChannelsCallback extends DisposableObserver<VideoEntry<VideoItem>> {
    public final My_Videos_Activity activity;

    public VideoChannelsCallback(My_Videos_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(VideoEntry<VideoItem> entry) {
        RequestQueue queue = RequestQueue.getInstance();
        // Cleared first, so a repeated load replaces the channels rather than appending
        // duplicates. A page whose list is null leaves the queue empty.
        queue.pending.clear();
        if (entry.list != null) {
            queue.pending.addAll(entry.list);
        }
        // Runs after the queue has been refilled, even when the page held no channels.
        activity.loadVideoTabs();
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf gives the text "null" when the error carries no message.
        activity.waitingLayout.setVisibility(View.INVISIBLE);
        Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }
}
