/*
 * Supplies the two pages of an account screen to a ViewPager. Position 0 is a new StoriesFragment,
 * and any other position gets a PostsFragment filled from the posts given to the constructor and
 * the static storyUsername of Download_instastory_Activity, which must already be set when the
 * page is built.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Download_instastory_Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of an account: its stories and highlights (StoriesFragment, for
 * Download_instastory_Activity.storyUserId) and the posts of its feed.
 */
public class StoryPagerAdapter extends FragmentPagerAdapter {
    public final UserProfile profile;
    public final List<StoryItem> posts;

    public StoryPagerAdapter(FragmentManager fragmentManager, UserProfile profile, List<StoryItem> posts) {
        // With this behaviour only the page on screen reaches RESUMED, and the neighbouring page
        // the pager keeps stays at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.profile = profile;
        // A null list becomes an empty one, so the Posts page opens empty instead of failing.
        this.posts = posts != null ? posts : new ArrayList<StoryItem>();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new StoriesFragment();
        }
        PostsFragment fragment = new PostsFragment();
        // A new list on each call widens the StoryItems to ReelMedia without sharing this
        // adapter's list.
        fragment.posts = new ArrayList<ReelMedia>(posts);
        fragment.userName = Download_instastory_Activity.storyUsername;
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Stories" : "Posts";
    }
}
