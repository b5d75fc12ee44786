/*
 * An ItemEntry that also keeps its own ItemList. removeItem drops the item from the parent entry
 * first, then from that list.
 */
package unnamed;

public class TrackedSubscriber extends ItemEntry {

  public final ItemList disposables = new ItemList();

  public TrackedSubscriber(ItemRegistry subscriberComposite, String label, NameList nameList) {
    super(subscriberComposite, label, nameList);
  }

  @Override
  public void removeItem(ItemInfo item) {
    super.removeItem(item);
    disposables.remove(item);
  }
}
