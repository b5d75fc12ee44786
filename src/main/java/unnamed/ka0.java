package unnamed;

/** A single source with an upstream, under its short name. */
public abstract class ka0<T> extends oa0<T> {
}
