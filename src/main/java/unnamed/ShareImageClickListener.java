package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareImageClickListener implements View.OnClickListener {
  public final SavedImageAdapter owner;
  public final File file;

  public ShareImageClickListener(SavedImageAdapter adapter, File file) {
    this.owner = adapter;
    this.file = file;
  }

  @Override
  public void onClick(View view) {
    Uri uri = FileProvider.getUriForFile(this.owner.context, "com.app.photovideo.photoeditor.videodownloader.fileProvider", this.file);
    Intent intent = new Intent("android.intent.action.SEND");
    intent.setType("image/*");
    intent.putExtra("android.intent.extra.STREAM", uri);
    // Grants the receiving app read access to the content URI, which it otherwise could not open.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    try {
      this.owner.context.startActivity(Intent.createChooser(intent, "Share Image using"));
    } catch (ActivityNotFoundException e) {
      // When no app can handle the chooser intent, a long toast reports it instead of the
      // exception escaping.
      Toast.makeText(this.owner.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
    }
  }
}
