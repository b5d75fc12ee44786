package unnamed;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

import java.util.List;

/** Removes every stored tab; the reload then leaves one new empty tab, which becomes current. */
public class ClearTabsTask extends FetchDownloadsTask {

    public ClearTabsTask(All_Download_Activity activity) {
        super(activity);
    }

    @Override
    public List<ShortcutInfo> doInBackground(Void... params) {
        activity.downloadRepository.clearTabs();
        return super.doInBackground(params);
    }

    @Override
    public void onPostExecute(List<ShortcutInfo> tabs) {
        BrowserFragment.currentTabIndex = 0;
        super.onPostExecute(tabs);
    }
}
