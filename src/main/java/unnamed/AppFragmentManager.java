package unnamed;

/** The activity's fragment manager as the videos screen hands it to its tab adapter. */
public class AppFragmentManager extends FragmentManagerHelper {

    public AppFragmentManager(androidx.fragment.app.FragmentManager base) {
        super(base);
    }
}
