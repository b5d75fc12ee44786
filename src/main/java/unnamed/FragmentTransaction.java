package unnamed;

import androidx.fragment.app.Fragment;

/** A fragment transaction under the screens' name: each call goes to the androidx transaction it wraps. */
public class FragmentTransaction {
    public final androidx.fragment.app.FragmentTransaction base;

    public FragmentTransaction(androidx.fragment.app.FragmentTransaction base) {
        this.base = base;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        base.add(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        base.replace(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        base.attach(fragment);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        base.addToBackStack(name);
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        base.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    public int commit() {
        return base.commit();
    }
}
