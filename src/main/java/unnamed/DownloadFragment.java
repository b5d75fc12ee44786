/*
 * Extends the video grid with a back button and a two-tab bar. The chosen tab is kept in the
 * static selectedTab, so it outlives the fragment and is selected again in onCreateView. Selecting
 * a tab stores its position and swaps the recycler view's content between the saved-videos adapter
 * and the image list. onResume refreshes the list only when the image tab is showing.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;
import com.google.android.material.tabs.TabLayout;

/**
 * The downloads screen, whose back button closes it: tab 0 is the grid of saved videos
 * (VideoListFragment), tab 1 the saved images of the app's Image folder (ListScreen).
 * selectedTab is the tab shown.
 */
public class DownloadFragment extends VideoListFragment implements TabLayout.OnTabSelectedListener {
    public static int selectedTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View back = view.findViewById(R.id.back);
        // The layout may lack a back view, so the listener is set only when one is found, with
        // this fragment as listener.
        if (back != null) {
            back.setOnClickListener(this);
        }
        TabLayout tabs = view.findViewById(R.id.download_tabs);
        // The saved tab is selected before the listener is added, so restoring it does not call
        // showTab here.
        tabs.getTabAt(selectedTab).select();
        tabs.addOnTabSelectedListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (selectedTab == 1) {
            showTab();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        selectedTab = tab.getPosition();
        showTab();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public void showTab() {
        if (selectedTab == 1) {
            // Tab 1 lists the image directory. Any other position builds a new video adapter from
            // downloadDir on every call.
            ListScreen.show(recyclerView, getActivity(), All_Download_Activity.imageDir);
        } else {
            recyclerView.setAdapter(new VideoAdapter(loadVideos(downloadDir), getActivity()));
        }
    }
}
