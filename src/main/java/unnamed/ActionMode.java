package unnamed;

/** A support action mode (appcompat ActionMode, with its Callback). */
public abstract class ActionMode extends androidx.appcompat.view.ActionMode {
}
