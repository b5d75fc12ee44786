package unnamed;

import java.util.List;

/** Reads the saved videos as single sources, so the screens can query off the main thread. */
public class VideoRepository {
    public final VideoDao videoDao;

    public VideoRepository(VideoDao videoDao) {
        this.videoDao = videoDao;
    }

    public oa0<List<DmVideo>> getAllVideos() {
        return new Query(videoDao, false);
    }

    public oa0<List<DmVideo>> getFavouriteVideos() {
        return new Query(videoDao, true);
    }

    /** Runs the query on the subscribing thread and delivers its list or its error. */
    static final class Query extends oa0<List<DmVideo>> {
        final VideoDao videoDao;
        final boolean favouritesOnly;

        Query(VideoDao videoDao, boolean favouritesOnly) {
            this.videoDao = videoDao;
            this.favouritesOnly = favouritesOnly;
        }

        @Override
        public void b(pa0<? super List<DmVideo>> observer) {
            List<DmVideo> videos;
            try {
                videos = favouritesOnly ? videoDao.getFavourites() : videoDao.getAll();
            } catch (Exception e) {
                observer.onError(e);
                return;
            }
            observer.onSuccess(videos);
        }
    }
}
