package unnamed;

/** A model loader under its short name. */
public interface eu<T, Y> extends ModelLoader<T, Y> {
}
