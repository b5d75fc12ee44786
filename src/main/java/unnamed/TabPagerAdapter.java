package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

/**
 * Two pages. getCount follows titles.length, so every index below it needs a case in getItem.
 */
public class TabPagerAdapter extends BasePagerAdapter {
    public String[] titles = new String[]{"Images", "Videos"};


    public TabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    /** InstaPostActivity hands the two arguments in the other order. */
    public TabPagerAdapter(Context context, FragmentManager fm) {
        this(fm, context);
    }

    @Override
    public CharSequence getPageTitle(int i) {

        // Any index other than 0 or 1 throws ArrayIndexOutOfBoundsException.
        return titles[i];
    }

    @Override
    public BaseFragment getItem(int i) {
        BaseFragment baseFragment = null;
        // Each page gets its position under "tab_position". An index beyond 1 returns null.
        switch (i) {
            case 0:
                baseFragment = new ImagesFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tab_position", i);
                baseFragment.setArguments(bundle);
                break;
            case 1:
                baseFragment = new VideosFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("tab_position", i);
                baseFragment.setArguments(bundle2);
                break;
        }
        return baseFragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
