package unnamed;

/** An action menu; Callbacks hears of its items. */
public class ActionList {
    public interface Callbacks {
    }
}
