/*
 * Process-wide holder of a list of registered videos, named queues of videos and pending items; it
 * only creates the empty collections and hands out one shared instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

public class RequestQueue {
    public static RequestQueue instance;
    public ArrayList<DmVideo> registered;
    public HashMap<String, LinkedList<DmVideo>> queuesByName;
    public LinkedList<VideoItem> pending;

    public RequestQueue() {
        queuesByName = new HashMap<String, LinkedList<DmVideo>>();
        pending = new LinkedList<VideoItem>();
        new HashSet<>();
        registered = new ArrayList<DmVideo>();
    }

    public static RequestQueue getInstance() {
        // The instance is made on the first call and the same one is returned afterwards.
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }
}
