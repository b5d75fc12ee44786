package unnamed;

import java.util.ArrayList;

/** The gallery videos the player pages through when started with key 1. */
public final class TrackStore {
    public static ArrayList<VideoTrack> tracks = new ArrayList<>();

    private TrackStore() {
    }
}
