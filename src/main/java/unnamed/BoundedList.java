/*
 * ArrayList of BoundedEntry that records a capacity. add does not enforce that capacity; hasRoom
 * reports whether size is still below it.
 */
package unnamed;

import java.util.ArrayList;

public class BoundedList extends ArrayList<BoundedEntry> {
    public final int capacity;

    public BoundedList(int initialCapacity, int capacity) {
        super(initialCapacity);
        this.capacity = capacity;
    }

    public boolean hasRoom() {
        return size() < this.capacity;
    }
}
