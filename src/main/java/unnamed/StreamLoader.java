package unnamed;

import java.io.InputStream;

/** A model loader whose data is an InputStream. */
public interface StreamLoader<T> extends ModelLoader<T, InputStream> {
}
