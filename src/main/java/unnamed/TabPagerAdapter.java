/*
 * Supplies the tab titles and the fragment for each page of a view pager; the constructor fixes
 * which pages exist from the type of the Context passed in.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.app.photovideo.photoeditor.videodownloader.mactivity.InstaPostActivity;

/**
 * Two pages (on InstaPostActivity one, MyDownloadFragment). getCount follows titles.length, so every
 * index below it needs a case in getItem.
 */
public class TabPagerAdapter extends BasePagerAdapter {
    /**
     * The default two-tab layout, used for any other Context.
     */
    public String[] titles = new String[]{"Images", "Videos"};


    public TabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        // The post downloader's screen shows its paste-link page.
        if (context instanceof InstaPostActivity) {
            titles = new String[]{"Download"};
        }
    }

    @Override
    public CharSequence getPageTitle(int i) {

        return titles[i];
    }

    @Override
    public BaseFragment getItem(int i) {
        BaseFragment baseFragment = null;
        switch (i) {
            case 0:
                // With the single Download title, page 0 is MyDownloadFragment; otherwise it is
                // ImagesFragment.
                baseFragment = titles.length == 1 ? new MyDownloadFragment() : new ImagesFragment();
                Bundle bundle = new Bundle();
                // Each fragment receives its own page index under "tab_position".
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
        // Null for any index other than 0 or 1.
        return baseFragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
