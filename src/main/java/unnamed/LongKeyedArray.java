package unnamed;

/** Values keyed by long (androidx LongSparseArray). */
public class LongKeyedArray<V> extends androidx.collection.LongSparseArray<V> {
}
