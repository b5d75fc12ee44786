package unnamed;

/** What owns an action menu's callbacks. */
public class ActionHost {
}
