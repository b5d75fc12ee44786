package unnamed;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

import java.util.List;

/** Removes a closed tab from the stored tabs, then reloads the tab list. */
public class UpdateTabTask extends FetchDownloadsTask {
    public final ShortcutInfo tab;

    public UpdateTabTask(All_Download_Activity activity, ShortcutInfo tab) {
        super(activity);
        this.tab = tab;
    }

    @Override
    public List<ShortcutInfo> doInBackground(Void... params) {
        activity.downloadRepository.deleteTab(tab);
        return super.doInBackground(params);
    }
}
