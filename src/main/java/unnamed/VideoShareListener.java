/*
 * Runs once the media scanner finishes with a file and then shares that file as a video, either
 * straight to one fixed app package or through a system chooser.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class VideoShareListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Context context;
    public final boolean isInstagram;

    public VideoShareListener(Context context, boolean isInstagram) {
        this.context = context;
        this.isInstagram = isInstagram;


    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        Context context2 = context;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        // The scanned path becomes a content URI, and the read-grant flag lets the target app open
        // it.
        Uri contentUri = FileProvider.getUriForFile(context2, "com.app.photovideo.photoeditor.videodownloader.fileProvider", new File(str));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        // With isInstagram set, the intent is limited to the package named here; otherwise it is
        // wrapped in a chooser.
        if (isInstagram)

            intent = intent.setPackage("com.instagram.android");
        else
            intent = Intent.createChooser(intent, "Share Video");
        // If nothing resolves, for example when that package is not installed, the no-app message
        // is shown instead of starting an activity.
        if (intent.resolveActivity(context.getPackageManager()) != null)
            context.startActivity(intent);
        else
            AppUtils.showNoAppFound(context);
    }
}
