package unnamed;

import java.util.HashMap;
import java.util.Map;

public class mx {
  public static final vy lookupKey = new vy();

  public final Map<vy, lx<?, ?>> cache = new HashMap<>();

  @SuppressWarnings("unchecked")
  public <Data, TResource> lx<Data, TResource> get(Class<Data> dataClass,
      Class<TResource> resourceClass) {
    lx<Data, TResource> result;
    // One shared key is rewritten for every lookup, so filling it and reading the map must happen
    // under the same lock.
    synchronized (lookupKey) {
      lookupKey.first = dataClass;
      lookupKey.second = resourceClass;
      result = (lx<Data, TResource>) cache.get(lookupKey);
    }
    // A missing entry yields EmptyLoadPath.EMPTY rather than null.
    if (result == null) {
        result = (lx<Data, TResource>) EmptyLoadPath.EMPTY;
    }
    return result;
  }
}
