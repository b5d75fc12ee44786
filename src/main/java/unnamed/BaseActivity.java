package unnamed;

import androidx.appcompat.widget.Toolbar;

/**
 * Base of the app's screens: an AppCompat activity whose action bar and fragment manager are
 * handed out under the names the screens use.
 */
public class BaseActivity extends AdContainer implements PromptDialog.Holder {
    private FragmentManagerHelper fragmentManagerHelper;
    private ActionBar actionBar;

    @Override
    public FragmentManagerHelper getSupportFragmentManager() {
        androidx.fragment.app.FragmentManager manager = super.getSupportFragmentManager();
        if (fragmentManagerHelper == null || fragmentManagerHelper.base != manager) {
            fragmentManagerHelper = new FragmentManagerHelper(manager);
        }
        return fragmentManagerHelper;
    }

    public FragmentManagerHelper getFragmentManagerHelper() {
        return getSupportFragmentManager();
    }

    public FragmentManagerHelper getActivityFragmentManager() {
        return getSupportFragmentManager();
    }

    public FragmentManagerHelper getFragmentManagerCompat() {
        return getSupportFragmentManager();
    }

    /** The support action bar, or null when the screen has none. */
    @Override
    public ActionBar getSupportActionBar() {
        androidx.appcompat.app.ActionBar bar = super.getSupportActionBar();
        if (bar == null) {
            return null;
        }
        if (actionBar == null || actionBar.base != bar) {
            actionBar = new ActionBar(bar);
        }
        return actionBar;
    }

    public ActionBarHelper getActionBarHelper() {
        return getSupportActionBar();
    }

    public void setActionBarView(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public void setActionBarToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
