package unnamed;

/** Prompts the screens show with the platform dialog builders. */
public final class PromptDialog {
    private PromptDialog() {
    }

    /** A screen that shows prompt dialogs (every BaseActivity). */
    public interface Holder {
    }
}
