/*
 * Adds a shared-instance getter and two renamed calls over PostHistoryDb.
 */
package unnamed;

import android.content.Context;

/** PostHistoryDb under the names the post service calls; shares its one instance. */
public class HistoryDatabase extends PostHistoryDb {

    public HistoryDatabase(Context context) {
        super(context);
    }

    public static HistoryDatabase getInstance(Context context) {
        // Locks on PostHistoryDb.class and replaces the shared instance unless it is already a
        // HistoryDatabase, so a plain PostHistoryDb created earlier is swapped out and the cast
        // below cannot fail.
        synchronized (PostHistoryDb.class) {
            if (!(instance instanceof HistoryDatabase)) {
                instance = new HistoryDatabase(context);
            }
            return (HistoryDatabase) instance;
        }
    }

    public HistoryPost getLastPost() {
        return getLatestPost();
    }

    public boolean delete(int id) {
        return deletePost(id);
    }
}
