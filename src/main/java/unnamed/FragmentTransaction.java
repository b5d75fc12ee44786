/*
 * Wraps an androidx fragment transaction and forwards each add, replace, attach, addToBackStack,
 * setCustomAnimations and commit call to it. Along the way it copies what those calls set into
 * public fields and the ops list, so the transaction's content can be read back from this object.
 * Each op keeps its command, a slot for its fragment, and the custom animations that were current
 * when the op was recorded.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/** A fragment transaction under the screens' name: each call goes to the androidx transaction it wraps. */
public class FragmentTransaction {
    public final androidx.fragment.app.FragmentTransaction base;

    public FragmentTransaction(androidx.fragment.app.FragmentTransaction base) {
        this.base = base;
    }

    /** The ops so far and the back-stack entry they make, as a back-stack snapshot reads them. */
    public final java.util.ArrayList<Op> ops = new java.util.ArrayList<>();
    /**
     * Set only by addToBackStack. commit copies it into onBackStack.
     */
    public boolean addToBackStack;
    public boolean onBackStack;
    public String name;
    public int transition;
    public int transitionStyle;
    /**
     * The last values passed to setCustomAnimations, zero until it is called. Each op copies them
     * when it is recorded, so a later call changes only the ops that come after it.
     */
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public CharSequence breadCrumbTitle;
    public int breadCrumbTitleRes;
    public CharSequence breadCrumbShortTitle;
    public java.util.ArrayList<String> sharedElementSourceNames;
    public java.util.ArrayList<String> sharedElementTargetNames;

    /** One op: its command (1 add, 2 replace, 7 attach), fragment and the animations set before it. */
    public static class Op {
        public final int command;
        public final FragmentSlot fragment;
        public final int enterAnim;
        public final int exitAnim;
        public final int popEnterAnim;
        public final int popExitAnim;

        /**
         * Copies the animations at record time. After setCustomAnimations(a, b, c, d), add,
         * setCustomAnimations(e, f, g, h), replace, the add op keeps a to d and the replace op
         * gets e to h.
         */
        Op(int command, FragmentSlot fragment, FragmentTransaction transaction) {
            this.command = command;
            this.fragment = fragment;
            this.enterAnim = transaction.enterAnim;
            this.exitAnim = transaction.exitAnim;
            this.popEnterAnim = transaction.popEnterAnim;
            this.popExitAnim = transaction.popExitAnim;
        }
    }

    /** A fragment and the slot index it got when first put in a transaction. */
    public static class FragmentSlot {
        /**
         * Static and weakly keyed by fragment, so a fragment keeps one slot across all
         * transactions while it stays reachable. Access is synchronized because every instance
         * shares the map.
         */
        static final java.util.WeakHashMap<Fragment, Integer> SLOTS = new java.util.WeakHashMap<>();
        public final Fragment fragment;
        public final int mIndex;

        FragmentSlot(Fragment fragment) {
            this.fragment = fragment;
            synchronized (SLOTS) {
                Integer slot = SLOTS.get(fragment);
                if (slot == null) {
                    // A fragment not seen before takes the map's current size: with two fragments
                    // mapped, the third gets slot 2. Later slots for the same fragment reuse that
                    // number.
                    slot = SLOTS.size();
                    SLOTS.put(fragment, slot);
                }
                this.mIndex = slot;
            }
        }
    }

    /**
     * Records the op before forwarding the call. A null fragment gives an op with a null slot.
     */
    private void record(int command, Fragment fragment) {
        ops.add(new Op(command, fragment == null ? null : new FragmentSlot(fragment), this));
    }

    /**
     * add, replace and attach each record their command (1, 2 and 7), forward to the wrapped
     * transaction and return this for chaining.
     */
    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        record(1, fragment);
        base.add(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        record(2, fragment);
        base.replace(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        record(7, fragment);
        base.attach(fragment);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        this.addToBackStack = true;
        this.name = name;
        base.addToBackStack(name);
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        this.enterAnim = enter;
        this.exitAnim = exit;
        this.popEnterAnim = popEnter;
        this.popExitAnim = popExit;
        base.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    public int commit() {
        // onBackStack becomes true only if addToBackStack was called before commit. The return
        // value is whatever the wrapped commit returns.
        onBackStack = addToBackStack;
        return base.commit();
    }
}
