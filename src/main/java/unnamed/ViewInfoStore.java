package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds views keyed four ways: to layout info, by int id, by long key and by name.
 */
public class ViewInfoStore {

    public final KeyValueMap<View, LayoutInfo> layoutInfos = new KeyValueMap<>();

    public final SparseArray<View> viewsById = new SparseArray<>();
    public final LongKeyedArray<View> removedViews = new LongKeyedArray<>();

    public final KeyValueMap<String, View> viewsByName = new KeyValueMap<>();
}
