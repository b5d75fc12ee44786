/*
 * Lists .jpg files from a folder under external storage, named from two string resources, in a
 * two-column grid. onCreateView only inflates the layout, sets the folder and finds the list.
 * onResume builds a new adapter from a fresh directory listing on every resume, so files added
 * while the fragment was away appear on return.
 */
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

public class MyImageFragment extends BaseFragment {

    public File imageDir;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    public final ArrayList<File> listJpgFiles(File file) {
        ArrayList<File> imageFiles = new ArrayList<>();
        // listFiles gives null when the folder is missing or not a directory, which yields an
        // empty list.
        File[] files = file.listFiles();
        if (files != null) {
            // Sorting before filtering makes the grid follow FileNameComparator.BY_NAME order.
            Arrays.sort(files, FileNameComparator.BY_NAME);
            for (File f : files) {
                // The suffix check is case-sensitive, so a name ending in .JPG is left out.
                if (f.getName().endsWith(".jpg") && !imageFiles.contains(f)) {
                    imageFiles.add(f);
                }
            }
        }
        return imageFiles;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.activity_my_image_fragment, container, false);
        imageDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + getString(R.string.user_profile));
        recyclerView = v.findViewById(R.id.pevdim_recycler);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        listJpgFiles(imageDir);
        recyclerView.setAdapter(new ImageGridAdapter(listJpgFiles(imageDir), getActivity()));
        // This two-column manager replaces the one-column manager set above and is the layout the
        // grid shows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
    }
}
