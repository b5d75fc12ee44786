package unnamed;

import android.content.Context;

import com.app.photovideo.photoeditor.videodownloader.MyPhotoVideoApplication;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/** Reads the saved videos as single sources, so the screens can query off the main thread. */
public class VideoRepository {
    public final VideoDao videoDao;

    public VideoRepository(VideoDao videoDao) {
        this.videoDao = videoDao;
    }

    public SingleResultSource<List<DmVideo>> getAllVideos() {
        return new Query(videoDao, "all");
    }

    public SingleResultSource<List<DmVideo>> getFavouriteVideos() {
        return new Query(videoDao, "favourites");
    }

    public SingleResultSource<List<DmVideo>> getWatchLaterVideos() {
        return new Query(videoDao, "watchLater");
    }

    /**
     * A list of the videos (none for null), given the favourite and watch-later marks saved under
     * their ids, so rows draw them and a tap saves both. Reads the database: call it off the main thread.
     */
    public static LinkedList<DmVideo> withSavedMarks(Context context, List<DmVideo> list) {
        LinkedList<DmVideo> videos = list == null ? new LinkedList<>() : new LinkedList<>(list);
        HashMap<String, DmVideo> saved = new HashMap<>();
        for (DmVideo video : ((MyPhotoVideoApplication) context.getApplicationContext()).appComponent.videoDao().getAll()) {
            saved.put(video.videoId, video);
        }
        for (DmVideo video : videos) {
            DmVideo row = saved.get(video.videoId);
            if (row != null) {
                video.favorite = row.favorite;
                video.watchLater = row.watchLater;
            }
        }
        return videos;
    }

    /** Runs the query on the subscribing thread and delivers its list or its error. */
    static final class Query extends SingleResultSource<List<DmVideo>> {
        final VideoDao videoDao;
        final String kind;

        Query(VideoDao videoDao, String kind) {
            this.videoDao = videoDao;
            this.kind = kind;
        }

        @Override
        public void subscribeActual(SingleResultObserver<? super List<DmVideo>> observer) {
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
