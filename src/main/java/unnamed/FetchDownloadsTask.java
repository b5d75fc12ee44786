package unnamed;

import android.os.AsyncTask;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

import java.util.List;

/**
 * Loads the stored tabs into the downloader screen: openTabs, the tab overview list and the tab
 * count. With no tab stored, a new empty tab (the start page) is stored first, so openTabs always
 * has the entry at BrowserFragment.currentTabIndex that the screen reads.
 */
public class FetchDownloadsTask extends AsyncTask<Void, Void, List<ShortcutInfo>> {
    public final All_Download_Activity activity;

    public FetchDownloadsTask(All_Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public List<ShortcutInfo> doInBackground(Void... params) {
        DownloadRepository repository = activity.downloadRepository;
        List<ShortcutInfo> tabs = repository.getTabs();
        if (tabs.isEmpty()) {
            ShortcutInfo tab = new ShortcutInfo();
            tab.title = activity.getString(R.string.new_tab);
            tab.url = "";
            repository.saveTab(tab);
            tabs = repository.getTabs();
        }
        return tabs;
    }

    @Override
    public void onPostExecute(List<ShortcutInfo> tabs) {
        All_Download_Activity.openTabs = tabs;
        if (BrowserFragment.currentTabIndex >= tabs.size()) {
            BrowserFragment.currentTabIndex = tabs.size() - 1;
        }
        if (BrowserFragment.currentTabIndex < 0) {
            BrowserFragment.currentTabIndex = 0;
        }
        if (All_Download_Activity.countText != null) {
            All_Download_Activity.countText.setText(String.valueOf(tabs.size()));
        }
        RecyclerView list = All_Download_Activity.tabsRecyclerView;
        if (list != null) {
            // One row that scrolls sideways.
            list.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));
            list.setAdapter(new DownloadsAdapter(tabs, activity, activity));
        }
    }
}
