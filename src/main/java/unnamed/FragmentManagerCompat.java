package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The fragment manager as the downloader screen holds it: lookups by tag give the app's own
 * fragments (BaseFragment), or null when the tag names none of them.
 */
public class FragmentManagerCompat extends FragmentManager {

    public FragmentManagerCompat(androidx.fragment.app.FragmentManager base) {
        super(base);
    }

    @Override
    public BaseFragment findFragmentByTag(String tag) {
        Fragment fragment = base.findFragmentByTag(tag);
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }
}
