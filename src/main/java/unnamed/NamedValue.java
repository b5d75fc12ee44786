package unnamed;

/**
 * Plain holder for a single mutable name, with no other state.
 */
public class NamedValue {

    public String name;
}
