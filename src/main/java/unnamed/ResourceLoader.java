/*
 * Builds a ModelLoader for a context and source key; release frees held resources.
 */
package unnamed;

import android.content.Context;

public interface ResourceLoader<T, Y>
{
	ModelLoader<T, Y> createDecoder(Context ctx, SourceKey key);

	void release();
}
