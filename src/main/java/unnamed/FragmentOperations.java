package unnamed;

import androidx.fragment.app.Fragment;

/** A fragment transaction under the text tool's name, with the remove it calls. */
public class FragmentOperations extends FragmentTransaction {

    public FragmentOperations(androidx.fragment.app.FragmentTransaction base) {
        super(base);
    }

    public FragmentOperations remove(Fragment fragment) {
        base.remove(fragment);
        return this;
    }
}
