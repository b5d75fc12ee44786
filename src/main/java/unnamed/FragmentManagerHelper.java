package unnamed;

/**
 * The activity's fragment manager as BaseActivity hands it out under every name the screens use
 * (getSupportFragmentManager, getFragmentManagerHelper, getActivityFragmentManager,
 * getFragmentManagerCompat); FragmentTransactionHelper starts its transactions on it.
 */
public class FragmentManagerHelper extends FragmentManagerCore {

    public FragmentManagerHelper(androidx.fragment.app.FragmentManager base) {
        super(base);
    }
}
