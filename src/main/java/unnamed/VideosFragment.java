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
 * "Videos" tab of My_Wa_Status: the videos in WhatsApp's statuses folder, newest first, in a grid
 * (GalleryAdapter); a message shows when there are none.
 */
public class VideosFragment extends BaseFragment {
    public File statusDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");
    public RecyclerView recyclerView;
    public TextView emptyText;

    /** Video files of the folder, newest first; empty when the folder is missing. */
    public final ArrayList<VideoTrack> listStatusVideos(File dir) {
        ArrayList<VideoTrack> tracks = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null) {
            return tracks;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase().endsWith(".mp4")) {
                tracks.add(new VideoTrack(file.getAbsolutePath(), file.getName()));
            }
        }
        return tracks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.status_recycler);
        emptyText = (TextView) view.findViewById(R.id.status_empty);
        emptyText.setText("No status videos found. View a status in WhatsApp first.");
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so statuses viewed meanwhile in WhatsApp show up.
        ArrayList<VideoTrack> tracks = listStatusVideos(statusDir);
        recyclerView.setAdapter(new GalleryAdapter(getActivity(), tracks));
        emptyText.setVisibility(tracks.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
