package unnamed;

import androidx.fragment.app.Fragment;

/** A transaction begun on the given fragment manager. */
public class FragmentTransactionHelper extends FragmentTransaction {
    public final FragmentManagerHelper manager;

    public FragmentTransactionHelper(FragmentManagerHelper manager) {
        super(manager.beginTransaction());
        this.manager = manager;
    }

    /** add(containerViewId, fragment, tag) in the form that names the op (1, add). */
    public FragmentTransactionHelper add(int containerViewId, Fragment fragment, String tag, int opcmd) {
        add(containerViewId, fragment, tag);
        return this;
    }
}
