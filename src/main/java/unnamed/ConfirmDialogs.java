package unnamed;

/** Confirmation dialogs; DialogListener hears the answer. */
public class ConfirmDialogs {
    public interface DialogListener {
    }
}
