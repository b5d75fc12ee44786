package unnamed;

import android.content.Context;

/** The one tab database of the app (DownloadRepository's), opened on first use. */
public class AppDatabaseProvider extends DownloadRepository {
    private static AppDatabaseProvider instance;

    private AppDatabaseProvider(Context context) {
        super(context);
    }

    public static synchronized AppDatabaseProvider getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabaseProvider(context);
        }
        instance.tabs();
        return instance;
    }
}
