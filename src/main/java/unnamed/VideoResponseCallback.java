package unnamed;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

import java.util.LinkedList;

import io.reactivex.functions.Function;

/** Takes the videos out of a Dailymotion answer page with their saved marks, keeping the page on the screen's list. */
public class VideoResponseCallback implements Function<VideoEntry<DmVideo>, LinkedList<DmVideo>> {
    public final All_Download_Activity activity;

    public VideoResponseCallback(All_Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public LinkedList<DmVideo> apply(VideoEntry<DmVideo> entry) {
        if (activity.videoEntries == null) {
            activity.videoEntries = new LinkedList<>();
        }
        activity.videoEntries.add(entry);
        return VideoRepository.withSavedMarks(activity, entry.list);
    }
}
