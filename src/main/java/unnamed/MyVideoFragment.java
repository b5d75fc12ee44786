package unnamed;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * "Video" tab of My_Collection_Activity: the saved .mp4 files of the post and story folders in a
 * two-column grid (SavedVideoAdapter); a tap opens Photo_Slideshow1, which plays them.
 */
public class MyVideoFragment extends BaseFragment {
    public File postDir;
    public File storyDir;
    public RecyclerView recyclerView;

    /** Post videos first, then story videos, each group by name; missing folders are skipped. */
    public final ArrayList<File> collectVideos(File... dirs) {
        ArrayList<File> videos = new ArrayList<>();
        for (File dir : dirs) {
            File[] files = dir.listFiles();
            if (files == null) {
                continue;
            }
            Arrays.sort(files, FileNameComparator.BY_NAME);
            for (File file : files) {
                if (file.getName().endsWith(".mp4")) {
                    videos.add(file);
                }
            }
        }
        return videos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_image_fragment, container, false);
        String appDir = Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator;
        postDir = new File(appDir + getString(R.string.post_folder));
        storyDir = new File(appDir + getString(R.string.story_folder));
        recyclerView = view.findViewById(R.id.pevdim_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so videos saved meanwhile show up.
        recyclerView.setAdapter(new SavedVideoAdapter(collectVideos(postDir, storyDir), getActivity()));
    }
}
