package unnamed;

/** Hears whether the user accepted or declined a permission rationale (the IndexListener calls). */
public interface RationaleCallbacks extends IndexListener {
}
