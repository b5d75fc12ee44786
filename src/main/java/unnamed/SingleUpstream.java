package unnamed;

public abstract class SingleUpstream
extends ka0 {

    /**
     * Set once by the constructor. The constructor does not reject null.
     */
    public final la0 upstream;

    public SingleUpstream(la0 source) {
        this.upstream = source;
    }
}
