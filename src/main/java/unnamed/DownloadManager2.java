/*
 * Adapter for a grid of status images taken from a list of FileEntry paths, each cell loading its
 * thumbnail with ImageLoader. The list lives in a static field that each constructor replaces, so
 * Status_Activity, started with the tapped position and key 1, can read the same entries. The
 * download button goes to a DownloadClickListener built with this adapter and the position.
 * copyFile is the static helper that writes a file into place and then asks the media scanner to
 * index it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.R;
import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Status_Activity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Grid of the WhatsApp status images. items is static so Status_Activity (key 1) pages the same
 * list; a tap opens it at that image, the download button saves the image (DownloadClickListener).
 */
public class DownloadManager2 extends RecyclerView.Adapter<DownloadManager2.StatusHolder> {
    public static ArrayList<FileEntry> items = new ArrayList<>();
    public Context context;
    public File sourceFile;
    /** Where saved statuses go: <external storage>/<appName>/<imageFolderName>/. */
    public File downloadDir = new File(Environment.getExternalStorageDirectory() + "/"
            + All_Download_Activity.appName + "/" + All_Download_Activity.imageFolderName + "/");

    public class StatusHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView download;

        public StatusHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            download = (ImageView) view.findViewById(R.id.download);
        }
    }

    public DownloadManager2(Context context, ArrayList<FileEntry> entries) {
        this.context = context;
        // Assigning the static field means a newer adapter changes the list that every reader of
        // items sees.
        items = entries;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatusHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.status_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StatusHolder holder, final int position) {
        // The listeners are set again on every bind, replacing those of the holder's earlier item,
        // so a recycled holder reports the position it is bound to now.
        ImageLoader.with(context).load(items.get(position).path).into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Status_Activity.class);
                intent.putExtra("pos", position);
                intent.putExtra("key", 1);
                context.startActivity(intent);
            }
        });
        holder.download.setOnClickListener(new DownloadClickListener(this, position));
    }

    /** Copies source to target (replacing it), then asks the media scanner to index the copy. */
    public static void copyFile(File source, File target, Context context) throws IOException {
        // Missing parent folders are created first. If that fails, opening the output stream
        // throws FileNotFoundException.
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        InputStream in = new FileInputStream(source);
        try {
            // The nested try blocks close the output before the input, each even when copying
            // throws.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // The loop copies in 8 KB chunks until read returns -1 at end of file.
                // FileOutputStream truncates an existing target, so the copy replaces it.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        // The scan request is sent only after the whole copy succeeds, so the media store indexes
        // the finished file.
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(target)));
    }
}
