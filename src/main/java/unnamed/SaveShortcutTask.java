/*
 * Saves a shortcut through the shortcut DAO on a background thread, then calls
 * BrowserFragment.onShortcutSaved on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

public class SaveShortcutTask extends AsyncTask<Void, Void, Void> {

    public final BrowserFragment fragment;
    public final ShortcutInfo target;

    public SaveShortcutTask(BrowserFragment fragment, ShortcutInfo target) {
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public Void doInBackground(Void... args) {
        BaseFragment fragment = this.fragment;
        // With no fragment there is no activity through which to reach the database, so nothing is
        // saved.
        if (fragment != null) {
            ((DownloadItemList) AppDatabaseProvider.getInstance(fragment.getActivity()).database.shortcutDao()).save(target);
        }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        BrowserFragment.onShortcutSaved(fragment);
    }

}
