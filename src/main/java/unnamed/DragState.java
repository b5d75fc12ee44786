/*
 * Holds a listener plus the start and end coordinates and indexes of a drag, and a distance; both
 * indexes start at -1.
 */
package unnamed;

public class DragState {

    public DragState.Listener listener;
    public float startX;
    public float startY;
    public int startIndex = -1;
    public float endX;
    public float endY;
    public int endIndex = -1;
    public float distance;

    public DragState(DragState.Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }

}
