package unnamed;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

import java.util.List;

/** Stores a tab's title, url and thumbnail, then reloads the tab list. */
public class SaveTabTask extends FetchDownloadsTask {
    public final ShortcutInfo tab;

    public SaveTabTask(All_Download_Activity activity, ShortcutInfo tab) {
        super(activity);
        this.tab = tab;
    }

    @Override
    public List<ShortcutInfo> doInBackground(Void... params) {
        activity.downloadRepository.saveTab(tab);
        return super.doInBackground(params);
    }
}
