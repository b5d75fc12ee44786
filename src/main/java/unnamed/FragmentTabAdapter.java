/*
 * Pages a list of fragments with matching tab titles held in two parallel lists; addFragment
 * appends to both, so index i gives a page and its title.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class FragmentTabAdapter extends BaseFragmentPagerAdapter {

    public final Context context;

    public final ArrayList<String> fragmentNames;

    public final ArrayList<BaseFragment> fragments;

    @Override
    public int getCount() {
        // The page count follows the fragment list alone.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        String fragmentName = fragmentNames.get(i);
        // A null title stored for this position throws through the check instead of being shown.
        ArgumentChecks.checkNotNull(fragmentName, "fragmentName[position]");
        return fragmentName;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    /** Adds a page with its tab title. */
    public void addFragment(BaseFragment fragment, String fragmentName) {
        fragments.add(fragment);
        fragmentNames.add(fragmentName);
    }

    /** The tab titles, under the name the videos screen reads. */
    public ArrayList<String> getFragmentName() {
        return fragmentNames;
    }

    public FragmentTabAdapter(Context context, AppFragmentManager fragmentManager) {
        // The super call has to come first, so the base adapter is built before the null checks
        // can reject a null argument.
        super(fragmentManager);
        fragmentNames = new ArrayList<>();
        fragments = new ArrayList<>();
        if (context == null) {
            ArgumentChecks.throwParameterIsNull("context");
            throw null;
        }
        if (fragmentManager == null) {
            ArgumentChecks.throwParameterIsNull("fragmentManager");
            throw null;
        }
        this.context = context;
    }
}
