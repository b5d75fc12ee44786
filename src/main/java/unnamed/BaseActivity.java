package unnamed;

/**
 * Base of the app's screens: an AppCompat activity whose fragment manager is handed out under the
 * type the screens use.
 */
public class BaseActivity extends AdContainer implements PromptDialog.Holder {
    private FragmentManagerHelper fragmentManagerHelper;

    @Override
    public FragmentManagerHelper getSupportFragmentManager() {
        androidx.fragment.app.FragmentManager manager = super.getSupportFragmentManager();
        if (fragmentManagerHelper == null || fragmentManagerHelper.base != manager) {
            fragmentManagerHelper = new FragmentManagerHelper(manager);
        }
        return fragmentManagerHelper;
    }
}
