package unnamed;

/** One entry of a bounded list. */
public class BoundedEntry {
}
