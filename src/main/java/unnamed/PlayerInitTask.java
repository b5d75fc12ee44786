package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Prepares a web player off the main thread, then hands it to its callback on the main thread. The
 * player SDK looks up an advertising id here; the app has no ad service, so there is none to add.
 */
public class PlayerInitTask extends AsyncTask<Void, Void, Void> {
    public final Context context;
    public final PlayerInitCallback callback;

    public PlayerInitTask(Context context, PlayerInitCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onReady();
    }
}
