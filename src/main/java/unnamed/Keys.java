package unnamed;

/** Cache keys. */
public class Keys {
    public interface Key {
    }
}
