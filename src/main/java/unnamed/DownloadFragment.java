package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.photovideo.photoeditor.videodownloader.R;

/**
 * The downloads screen: the grid of saved videos (VideoListFragment), whose back button closes
 * it. selectedTab is the page it opens on; the grid is its only page, tab 0.
 */
public class DownloadFragment extends VideoListFragment {
    public static int selectedTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View back = view.findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(this);
        }
        return view;
    }
}
