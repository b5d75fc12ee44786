/*
 * Lists the image files of the WhatsApp status folder on shared storage in a two-column grid,
 * newest first. The list is rebuilt and a new adapter is set on each resume, and an empty-list
 * message shows or hides with it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * "Images" tab of My_Wa_Status: the images in WhatsApp's statuses folder, newest first, in a grid
 * (DownloadManager2); a message shows when there are none.
 */
public class ImagesFragment extends BaseFragment {
    /**
     * Built from the external storage root plus a fixed relative path; the folder may not exist.
     */
    public File statusDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");
    public RecyclerView recyclerView;
    public TextView emptyText;

    /** Image files of the folder, newest first; empty when the folder is missing. */
    public final ArrayList<FileEntry> listStatusImages(File dir) {
        ArrayList<FileEntry> entries = new ArrayList<>();
        File[] files = dir.listFiles();
        // listFiles returns null when the folder is missing, unreadable or not a directory, so an
        // empty list comes back.
        if (files == null) {
            return entries;
        }
        // Sorts by modification time, descending, because b is compared to a: a file changed at
        // 2000 ms comes before one changed at 1000 ms.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            // The lower-cased name makes the extension check case-insensitive, so IMG.JPG counts;
            // directories and other files, such as .mp4, are dropped after the sort.
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                entries.add(new FileEntry(file.getName(), file.getAbsolutePath()));
            }
        }
        return entries;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up here so that onResume, which runs afterwards, can fill them.
        View view = inflater.inflate(R.layout.fragment_status_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.status_recycler);
        emptyText = (TextView) view.findViewById(R.id.status_empty);
        emptyText.setText("No status images found. View a status in WhatsApp first.");
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so statuses viewed meanwhile in WhatsApp show up.
        ArrayList<FileEntry> entries = listStatusImages(statusDir);
        recyclerView.setAdapter(new DownloadManager2(getActivity(), entries));
        // The message shows only when no images matched; otherwise it is removed from the layout.
        emptyText.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
