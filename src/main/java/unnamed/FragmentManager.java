/*
 * Wraps a real androidx FragmentManager and forwards every overridden call to it, with the same
 * arguments and result. Transactions, the back stack, listeners and lifecycle callbacks therefore
 * all belong to the wrapped manager. A superclass method that is not overridden here runs on the
 * wrapper itself and is not forwarded.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

/**
 * The activity's androidx fragment manager under the name the screens use: every call goes to the
 * real manager it wraps (BaseActivity.getSupportFragmentManager hands one out).
 */
public class FragmentManager extends androidx.fragment.app.FragmentManager {
    /**
     * All behaviour comes from this manager; the wrapper adds none of its own.
     */
    public final androidx.fragment.app.FragmentManager base;

    public FragmentManager(androidx.fragment.app.FragmentManager base) {
        this.base = base;
    }

    /**
     * A transaction obtained here commits against base's fragments.
     */
    @Override public androidx.fragment.app.FragmentTransaction beginTransaction() { return base.beginTransaction(); }
    @Override public boolean executePendingTransactions() { return base.executePendingTransactions(); }
    @Override public Fragment findFragmentById(int id) { return base.findFragmentById(id); }
    @Override public Fragment findFragmentByTag(String tag) { return base.findFragmentByTag(tag); }
    /**
     * popBackStack only schedules the pop; the Immediate variants pop at once and return whether
     * anything was popped.
     */
    @Override public void popBackStack() { base.popBackStack(); }
    @Override public boolean popBackStackImmediate() { return base.popBackStackImmediate(); }
    @Override public void popBackStack(String name, int flags) { base.popBackStack(name, flags); }
    @Override public boolean popBackStackImmediate(String name, int flags) { return base.popBackStackImmediate(name, flags); }
    @Override public void popBackStack(int id, int flags) { base.popBackStack(id, flags); }
    @Override public boolean popBackStackImmediate(int id, int flags) { return base.popBackStackImmediate(id, flags); }
    @Override public int getBackStackEntryCount() { return base.getBackStackEntryCount(); }
    @Override public BackStackEntry getBackStackEntryAt(int index) { return base.getBackStackEntryAt(index); }
    /**
     * The listener is stored on base, so it fires for base's back stack changes and must be
     * removed through base or a wrapper of it.
     */
    @Override public void addOnBackStackChangedListener(OnBackStackChangedListener listener) { base.addOnBackStackChangedListener(listener); }
    @Override public void removeOnBackStackChangedListener(OnBackStackChangedListener listener) { base.removeOnBackStackChangedListener(listener); }
    @Override public void putFragment(Bundle bundle, String key, Fragment fragment) { base.putFragment(bundle, key, fragment); }
    @Override public Fragment getFragment(Bundle bundle, String key) { return base.getFragment(bundle, key); }
    @Override public List<Fragment> getFragments() { return base.getFragments(); }
    @Override public Fragment.SavedState saveFragmentInstanceState(Fragment fragment) { return base.saveFragmentInstanceState(fragment); }
    @Override public boolean isDestroyed() { return base.isDestroyed(); }
    /**
     * Callbacks registered here watch base's fragments, and recursive also covers their child
     * fragment managers.
     */
    @Override public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callbacks, boolean recursive) { base.registerFragmentLifecycleCallbacks(callbacks, recursive); }
    @Override public void unregisterFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callbacks) { base.unregisterFragmentLifecycleCallbacks(callbacks); }
    @Override public Fragment getPrimaryNavigationFragment() { return base.getPrimaryNavigationFragment(); }
    @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { base.dump(prefix, fd, writer, args); }
    @Override public boolean isStateSaved() { return base.isStateSaved(); }
}
