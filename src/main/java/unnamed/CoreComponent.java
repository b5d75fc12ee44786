package unnamed;

/** A core component's base interface. */
public interface CoreComponent {
}
