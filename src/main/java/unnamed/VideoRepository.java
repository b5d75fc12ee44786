package unnamed;

import java.util.List;

/** Reads the saved videos as single sources, so the screens can query off the main thread. */
public class VideoRepository {
    public final VideoDao videoDao;

    public VideoRepository(VideoDao videoDao) {
        this.videoDao = videoDao;
    }

    public oa0<List<DmVideo>> getAllVideos() {
        return new Query(videoDao, "all");
    }

    public oa0<List<DmVideo>> getFavouriteVideos() {
        return new Query(videoDao, "favourites");
    }

    public oa0<List<DmVideo>> getWatchLaterVideos() {
        return new Query(videoDao, "watchLater");
    }

    /** Runs the query on the subscribing thread and delivers its list or its error. */
    static final class Query extends oa0<List<DmVideo>> {
        final VideoDao videoDao;
        final String kind;

        Query(VideoDao videoDao, String kind) {
            this.videoDao = videoDao;
            this.kind = kind;
        }

        @Override
        public void b(pa0<? super List<DmVideo>> observer) {
            List<DmVideo> videos;
            try {
                videos = kind.equals("favourites") ? videoDao.getFavourites()
                        : kind.equals("watchLater") ? videoDao.getWatchLater() : videoDao.getAll();
            } catch (Exception e) {
                observer.onError(e);
                return;
            }
            observer.onSuccess(videos);
        }
    }
}
