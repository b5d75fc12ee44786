package unnamed;

/** The load path handed out for a pair that has none registered. */
public final class EmptyLoadPath {
    public static final LoadPath<?, ?> EMPTY = new LoadPath<>();
}
