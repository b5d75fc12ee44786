package unnamed;

/**
 * The activity's fragment manager as BaseActivity's getSupportFragmentManager hands it out;
 * FragmentTransactionHelper starts its transactions on it.
 */
public class FragmentManagerHelper extends FragmentManagerCore {

    public FragmentManagerHelper(androidx.fragment.app.FragmentManager base) {
        super(base);
    }
}
