package unnamed;

/** Permission requests of an AppCompat activity: those of its activity. */
public class FragmentPermissionHelper extends ActivityHost {
    public FragmentPermissionHelper(BaseActivity host) {
        super(host);
    }
}
