package unnamed;

/** A map keyed by its keys' equality (androidx ArrayMap). */
public class KeyValueMap<K, V> extends androidx.collection.ArrayMap<K, V> {
}
