/*
 * Base observable whose constructor only rejects a null upstream source; the source is not stored.
 */
package unnamed;

import io.reactivex.internal.functions.ObjectHelper;

public abstract class AbstractSourceObservable extends ObservableBase {
    public AbstractSourceObservable(UpstreamSource source) {
        ObjectHelper.requireNonNull(source, "source is null");
    }
    
}
