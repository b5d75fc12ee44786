/*
 * Reads the stored items from the app database on a background thread, then on the UI thread
 * either shows them in the static tabs list of All_Download_Activity or, when there are none,
 * builds a default "Home screen" entry from the current page's thumbnail and saves it with
 * SaveShortcutTask.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class LoadDownloadsTask extends AsyncTask<Void, Void, List<ShortcutInfo>> {

    public final BaseBrowserFragment fragment;

    public LoadDownloadsTask(BaseBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<ShortcutInfo> doInBackground(Void... params) {
        if (fragment != null) {
            // Runs off the main thread; a null fragment yields null, which onPostExecute ignores.
            return AppDatabaseProvider.getInstance(this.fragment.getActivity()).database.downloadItemList().getItems();
        }
        return  null;
    }

    @Override
    public void onPostExecute(List<ShortcutInfo> downloadItems) {
        super.onPostExecute(downloadItems);

        if (downloadItems!= null) {
            if (downloadItems.size() > 0) {
                // The activity may have gone away while the query ran, so nothing is bound without
                // one.
                if (fragment != null && fragment.getActivity() != null) {
                    fragment.adapter = new DownloadsAdapter(downloadItems, fragment, fragment.getActivity());
                    // One horizontal row that scrolls sideways.
                    GridLayoutManager manager = new GridLayoutManager(fragment.getContext(), 1, GridLayoutManager.HORIZONTAL, false);
                    // The list view and count are static fields of the activity; when the view is
                    // null the adapter is still stored on the fragment but not shown.
                    if (All_Download_Activity.tabsRecyclerView != null) {
                        All_Download_Activity.tabsRecyclerView.setLayoutManager(manager);
                        All_Download_Activity.tabsRecyclerView.setAdapter(fragment.adapter);
                        All_Download_Activity.countText.setText(String.valueOf(downloadItems.size()));
                        // The same list object is shared, not copied, so later changes to it are
                        // seen by the activity.
                        All_Download_Activity.openTabs = downloadItems;
                    }
                }
            } else {
                // An empty database gets one entry: the page source is decoded at tab size in
                // RGB_565, and this cast requires the fragment's item to be a TabPage.
                Bitmap icon = FavouritePrefs.loadBitmap(
                        ((TabPage) fragment.itemHolder.item).source, All_Download_Activity.tabWidth, All_Download_Activity.tabHeight, Bitmap.Config.RGB_565);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] data = null;
                // If no bitmap loads or PNG compression fails, data stays null and the entry is
                // saved without a thumbnail.
                if (icon != null && icon.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    data = out.toByteArray();
                }

                ShortcutInfo shortcutInfo = new ShortcutInfo();
                shortcutInfo.title = "Home screen";
                shortcutInfo.subtitle = "";
                shortcutInfo.thumbnail = data;
                // Saving needs a BrowserFragment, so this path requires the fragment to be one.
                new SaveShortcutTask((BrowserFragment) fragment, shortcutInfo).execute(new Void[0]);
            }
        }
    }
}
