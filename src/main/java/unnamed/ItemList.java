/*
 * An ArrayList of ItemEntry that clones deeply and prints one entry per line. clone fills a new
 * list with each entry's own clone, and toString joins each entry's describe text with newlines
 * through TextJoiner.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemList extends ArrayList<ItemEntry> {

  public ItemList() {
  }

  public ItemList(int initialCapacity) {
    super(initialCapacity);
  }

  public ItemList(List<ItemEntry> items) {
    super(items);
  }

  @Override
  public Object clone() {
    ItemList dst = new ItemList(size());
    for (Iterator it = iterator(); it.hasNext();) {
      ItemEntry me = (ItemEntry)it.next();
      dst.add(me.clone());
    }
    return dst;
  }

  @Override
  public String toString() {
    StringBuilder b = TextJoiner.create();
    for (Iterator it = iterator(); it.hasNext();) {
      ItemEntry me = (ItemEntry)it.next();
      if (b.length() != 0) { b.append("\n"); }
      b.append(me.describe());
    }
    return TextJoiner.join(b);
  }
}
