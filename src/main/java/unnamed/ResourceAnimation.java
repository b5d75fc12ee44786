package unnamed;

/** Shows a new resource on a target; false lets the target set it without animation. */
public interface ResourceAnimation {
    boolean animate(Object resource, ImageTarget<?> target);
}
