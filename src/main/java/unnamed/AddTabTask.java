package unnamed;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

import java.util.List;

/** Stores a new tab, reloads the tab list and makes the new tab (the last one) the current tab. */
public class AddTabTask extends SaveTabTask {

    public AddTabTask(All_Download_Activity activity, ShortcutInfo tab) {
        super(activity, tab);
    }

    @Override
    public void onPostExecute(List<ShortcutInfo> tabs) {
        BrowserFragment.currentTabIndex = tabs.size() - 1;
        super.onPostExecute(tabs);
    }
}
