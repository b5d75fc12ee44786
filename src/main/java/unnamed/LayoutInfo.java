package unnamed;

/** Where a view was laid out before and after a change. */
public class LayoutInfo {
}
