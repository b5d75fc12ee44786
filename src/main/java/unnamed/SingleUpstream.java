/*
 * Abstract SingleResultSource that stores the upstream SingleSource given at construction for
 * subclasses to subscribe to.
 */
package unnamed;

import io.reactivex.SingleSource;

public abstract class SingleUpstream
extends SingleResultSource {

    public final SingleSource upstream;

    public SingleUpstream(SingleSource source) {
        this.upstream = source;
    }
}
