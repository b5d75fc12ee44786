/*
 * Groups four view lookup tables: LayoutInfo keyed by view, and views keyed by int id, by long key
 * and by string name; all start empty.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

public class ViewInfoStore {

    public final ArrayMap<View, LayoutInfo> layoutInfos = new ArrayMap<>();

    public final SparseArray<View> viewsById = new SparseArray<>();
    public final LongSparseArray<View> removedViews = new LongSparseArray<>();

    public final ArrayMap<String, View> viewsByName = new ArrayMap<>();
}
