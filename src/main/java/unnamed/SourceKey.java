package unnamed;

/** Hands out the registered model loader for a model and data class. */
public interface SourceKey {
    <T, Y> ModelLoader<T, Y> build(Class<T> modelClass, Class<Y> dataClass);
}
