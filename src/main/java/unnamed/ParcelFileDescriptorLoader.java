package unnamed;

import android.os.ParcelFileDescriptor;

/**
 * Loader whose data type is {@link ParcelFileDescriptor}.
 *
 * @param <T> The type the file descriptor is loaded from.
 */
public interface ParcelFileDescriptorLoader<T> extends ModelLoader<T, ParcelFileDescriptor> { }
