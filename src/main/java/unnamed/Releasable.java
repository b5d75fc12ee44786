package unnamed;

/** A resource attached to an emitter, released once when the emitter ends. */
public interface Releasable {
    void release();
}
