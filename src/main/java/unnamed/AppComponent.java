/*
 * Holds an AppModule built from the context and creates each service on its first request. The
 * synchronized getters make concurrent first calls share one instance.
 */
package unnamed;

import android.content.Context;

/** The app's shared services, each made on first use from its provider and then kept. */
public class AppComponent {
    public final AppModule module;
    private VideoDao videoDao;
    private VideoRepository videoRepository;
    private DownloadRepository downloadRepository;

    public AppComponent(Context context) {
        module = new AppModule(context);
    }

    public synchronized VideoDao videoDao() {
        if (videoDao == null) {
            videoDao = (VideoDao) new VideoDaoProvider(module).get();
        }
        return videoDao;
    }

    public synchronized VideoRepository videoRepository() {
        if (videoRepository == null) {
            // Built through videoDao(), so it gets the cached DAO, creating it first if needed.
            videoRepository = new VideoRepository(videoDao());
        }
        return videoRepository;
    }

    public synchronized DownloadRepository downloadRepository() {
        if (downloadRepository == null) {
            // Uses AppModule.appContext rather than a context passed in here.
            downloadRepository = new DownloadRepository(AppModule.appContext);
        }
        return downloadRepository;
    }
}
