/*
 * Share button handler that sends one video file to other apps through a chooser. It uses a
 * FileProvider content URI with read permission granted and shows a toast when no app can take the
 * file.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareVideoClickListener implements View.OnClickListener {
    public final FileListAdapter owner;
    public final File file;

    public ShareVideoClickListener(FileListAdapter fileListAdapter, File eventFilePath) {
        this.owner = fileListAdapter;
        this.file = eventFilePath;
    }

    @Override
    public void onClick(View v) {
        Context context = this.owner.context;
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths the
        // provider is configured for.
        Uri uri = FileProvider.getUriForFile(context, "com.app.photovideo.photoeditor.videodownloader.fileProvider", this.file);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A failed launch is caught here rather than checked beforehand, so the only result is the
        // toast.
        try {
            this.owner.context.startActivity(Intent.createChooser(intent, "Share Video using"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application found to open this file.", Toast.LENGTH_LONG).show();
        }
    }
}
