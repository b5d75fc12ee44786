/*
 * Keeps two ItemEntry lists, all and pending, in one static shared instance; the getters return
 * read-only views that still show later changes to the lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class ItemRegistry 
{
	public final ArrayList<ItemEntry> allItems = new ArrayList<>();
	public final ArrayList<ItemEntry> pendingItems = new ArrayList<>();

	public static ItemRegistry instance = new ItemRegistry();

    public final Collection<ItemEntry> getAllItems() 
    {
        return Collections.unmodifiableCollection(allItems);
    }

    public final Collection<ItemEntry> getPendingItems()
    {
        return Collections.unmodifiableCollection(pendingItems);
    }

    public final boolean hasPendingItems()
    {
        return pendingItems.size() > 0;
    }
}
