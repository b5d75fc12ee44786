/*
 * Builds the offline-pages list screen. onCreateView inflates the shared list layout, collects the
 * .mht files from the activity's offline folder, sorts them newest first and hands them to a
 * FileListAdapter. When no file matches, it shows an empty-state message instead.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/** The pages saved by "Save page offline" (.mht files in the Offline_Page folder), newest first. */
public class OfflinePageFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.browser_list_fragment, container, false);
        ((TextView) view.findViewById(R.id.browser_list_title)).setText(R.string.browser_offline_pages);

        ArrayList<File> pages = new ArrayList<>();
        // A null folder, or a listFiles() call that returns null, leaves the list empty instead of
        // throwing.
        File[] files = All_Download_Activity.offlineDir == null ? null : All_Download_Activity.offlineDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only regular files whose names end in lowercase ".mht" are kept, so a directory
                // or "page.MHT" is skipped.
                if (file.isFile() && file.getName().endsWith(".mht")) {
                    pages.add(file);
                }
            }
        }
        Collections.sort(pages, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped to sort in descending order, so a file modified at
                // 2000 ms comes before one modified at 1000 ms. Long.compare avoids the overflow
                // that subtracting and casting to int could cause.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        TextView emptyText = view.findViewById(R.id.browser_list_empty);
        emptyText.setText(R.string.browser_no_offline_pages);
        // The message is visible only when nothing matched; otherwise GONE hides it and it takes
        // no space.
        emptyText.setVisibility(pages.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = view.findViewById(R.id.browser_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new FileListAdapter(getActivity(), pages));
        return view;
    }
}
