/*
 * Shows video tracks as a RecyclerView grid of thumbnails. Each cell loads its thumbnail from the
 * track's file, sends taps on it to a VideoClickListener built with the adapter and the position,
 * and copies the file into the app's video folder when the download icon is tapped. The list
 * itself lives in the static TrackStore.tracks, which the constructor replaces. The item count and
 * every bind therefore read whichever list was assigned last.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Grid of the WhatsApp status videos. The list becomes TrackStore.tracks, which Video_Play_Activity
 * (key 1) pages; a tap plays the video there, the download button saves it to the video folder.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.VideoHolder> {
    public Context context;

    public class VideoHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView download;

        public VideoHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            download = (ImageView) view.findViewById(R.id.download);
        }
    }

    public GalleryAdapter(Context context, ArrayList<VideoTrack> tracks) {
        this.context = context;
        // Replaces the list for every reader of TrackStore.tracks, not just this adapter.
        TrackStore.tracks = tracks;
    }

    @Override
    public int getItemCount() {
        return TrackStore.tracks.size();
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.status_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, final int position) {
        final VideoTrack track = TrackStore.tracks.get(position);
        ImageLoader.with(context).load(Uri.fromFile(new File(track.path))).into(holder.thumbnail);
        // Listeners are created on each bind, so a recycled holder acts on the track at its
        // current position.
        holder.thumbnail.setOnClickListener(new VideoClickListener(this, position));
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target is the external storage root, then the app and video folder names
                // from All_Download_Activity, then the track's own file name.
                File target = new File(Environment.getExternalStorageDirectory() + "/" + All_Download_Activity.appName
                        + "/" + All_Download_Activity.videoFolderName + "/" + track.name);
                try {
                    DownloadManager2.copyFile(new File(track.path), target, context);
                    Toast.makeText(context, "Download Sucessfully", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    // A failed copy shows a short failure toast in place of the success one.
                    e.printStackTrace();
                    Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
