package unnamed;

import java.util.List;

/** The saved Dailymotion videos (table DmVideo of dm.db). */
public interface VideoDao {
    /** Saves the video with its favourite and watch-later flags, adding it when not saved yet. */
    void update(DmVideo video);

    List<DmVideo> getAll();

    List<DmVideo> getFavourites();

    List<DmVideo> getWatchLater();
}
