/*
 * Shares one image file through the system chooser: the file becomes a content URI from
 * FileProvider under the app's authority, goes as the stream extra of a SEND intent with read
 * access granted, and a toast appears when no app can take it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareImageListener implements View.OnClickListener {
    public final ImageGridAdapter host;
    public final File imageFile;

    public ShareImageListener(ImageGridAdapter host, File imageFile) {
        this.host = host;
        this.imageFile = imageFile;
    }

    @Override
    public void onClick(View view) {
        // FileProvider throws IllegalArgumentException if the file is outside the paths configured
        // for this authority.
        Uri imageUri = FileProvider.getUriForFile(host.activity, "com.app.photovideo.photoeditor.videodownloader.fileProvider", this.imageFile);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", imageUri);
        // The read grant lets the receiving app open the content URI without holding storage
        // permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            this.host.activity.startActivity(Intent.createChooser(intent, "Share Image using"));
        } catch (ActivityNotFoundException e) {
            // Shown when the chooser cannot be started because no activity handles the intent.
            Toast.makeText(this.host.activity, "No application found to open this file.", Toast.LENGTH_LONG).show();
        }
    }
}
