/*
 * Shows the saved .jpg images of two app folders in a two-column grid. onCreateView builds the
 * post and story folder paths under external storage and keeps them in static fields. onResume
 * then lists both folders again and installs a new ImageGridAdapter each time the fragment becomes
 * visible, so files added or removed elsewhere appear without a manual refresh.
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

public class MySavedImageFragment extends BaseFragment {

    /**
     * These static paths are shared by all instances and set in onCreateView, which must run
     * before onResume reads them.
     */
    public static File postDir;
    public static File storyDir;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Post images come first, then story images, each group sorted with FileNameComparator.BY_NAME. A
     * folder whose listFiles() returns null, e.g. missing, is skipped.
     */
    public final ArrayList<File> collectImages(File dir1, File dir2) {
        ArrayList<File> images = new ArrayList<>();
        // Both folders are listed before either is sorted, and the sort is applied in place to the
        // returned arrays.
        File[] files = dir1.listFiles();

        File[] files2 = dir2.listFiles();
        if (files != null) {
            Arrays.sort(files, FileNameComparator.BY_NAME);
            for (int i = 0; i < files.length; i++) {
                File pictureFile = files[i];
                // The suffix check is case-sensitive: "a.jpg" is kept, while "a.JPG" and "a.jpeg"
                // are skipped.
                if (pictureFile.getName().endsWith(".jpg")) {
                    // File.equals compares paths, so this drops only repeated paths; two folders
                    // never yield the same path, and each scan is linear in the list so far.
                    if (!images.contains(pictureFile)) {
                        images.add(pictureFile);
                    }
                }
            }
        }
        if (files2 != null) {
            Arrays.sort(files2, FileNameComparator.BY_NAME);
            for (File pictureFile : files2) {
                if (pictureFile.getName().endsWith(".jpg")) {
                    if (!images.contains(pictureFile)) {
                        images.add(pictureFile);
                    }
                }
            }
        }
        return images;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View inflate = layoutInflater.inflate(R.layout.activity_my_image_fragment, viewGroup, false);
        // The result has the form external-storage/app_name/post_folder, with both names read from
        // string resources.
        postDir = new File(new StringBuilder(Environment.getExternalStorageDirectory() + File.separator + getActivity().getResources().getString(R.string.app_name) + File.separator + getActivity().getResources().getString(R.string.post_folder)).toString());
        storyDir = new File(new StringBuilder(Environment.getExternalStorageDirectory() + File.separator + getActivity().getResources().getString(R.string.app_name) + File.separator + getActivity().getResources().getString(R.string.story_folder)).toString());
        this.recyclerView = inflate.findViewById(R.id.pevdim_recycler);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A one-column grid is set first and replaced by a two-column one after the adapter, so
        // the grid the user sees has two columns.
        this.layoutManager = new GridLayoutManager(getActivity(), 1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        collectImages(postDir, storyDir);
        ArrayList<File> images = collectImages(postDir, storyDir);
        // A new adapter is built on each resume from a fresh folder scan, replacing the previous
        // one.
        this.recyclerView.setAdapter(new ImageGridAdapter(images, getActivity()));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        this.recyclerView.setLayoutManager(gridLayoutManager);
    }
}
