package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** An account's feed posts in the story grid; a tap opens them in Photo_Slider. */
public class PostsFragment extends BaseFragment {
    public List<ReelMedia> posts = new ArrayList<>();
    public String userName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        grid.setAdapter(new HighlightStoryAdapter(getActivity(), posts, userName));
        return grid;
    }
}
