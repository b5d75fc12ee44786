package unnamed;

import androidx.fragment.app.Fragment;

/** A transaction begun on the given fragment manager. */
public class FragmentTransactionHelper extends FragmentTransaction {
    /** The op code of add(int, Fragment, String, int) that adds the fragment. */
    public static final int OP_ADD = 1;

    public final FragmentManagerHelper manager;

    public FragmentTransactionHelper(FragmentManagerHelper manager) {
        super(manager.beginTransaction());
        this.manager = manager;
    }

    /** Adds (opcmd OP_ADD) or replaces (any other op code) the fragment in the container. */
    public FragmentTransactionHelper add(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (opcmd == OP_ADD) {
            add(containerViewId, fragment, tag);
        } else {
            replace(containerViewId, fragment, tag);
        }
        return this;
    }
}
