/*
 * Looks up a LoadPath by its pair of data and resource classes, and returns EmptyLoadPath.EMPTY
 * when no entry matches.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class LoadPathCache {
  public static final MultiClassKey lookupKey = new MultiClassKey();

  public final Map<MultiClassKey, LoadPath<?, ?>> cache = new HashMap<>();

  @SuppressWarnings("unchecked")
  public <Data, TResource> LoadPath<Data, TResource> get(Class<Data> dataClass,
      Class<TResource> resourceClass) {
    LoadPath<Data, TResource> result;
    // One static key is reused for every lookup, so setting its fields and reading the map must
    // happen under the same lock.
    synchronized (lookupKey) {
      lookupKey.first = dataClass;
      lookupKey.second = resourceClass;
      result = (LoadPath<Data, TResource>) cache.get(lookupKey);
    }
    if (result == null) {
        result = (LoadPath<Data, TResource>) EmptyLoadPath.EMPTY;
    }
    return result;
  }
}
