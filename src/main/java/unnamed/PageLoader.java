package unnamed;

import android.os.AsyncTask;

/** Loads the pages of a list one after another; loading is true while a page loads. */
public abstract class PageLoader {
    public boolean loading;

    /** Loads the next page; runs off the main thread. */
    public abstract void loadNextPage();

    /** Loads one page in the background. */
    public class LoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            loadNextPage();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            loading = false;
        }
    }
}
