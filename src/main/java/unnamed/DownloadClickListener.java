/*
 * Copies the file at a given position of DownloadManager2's static item list into the downloader's
 * download directory under the same name, then reports the outcome in a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class DownloadClickListener implements View.OnClickListener {
  public final DownloadManager2 downloader;
  public final int position;

  public DownloadClickListener(final DownloadManager2 downloader, final int position) {
    this.downloader = downloader;
    this.position = position;
  }

  @Override
  public void onClick(final View view) {
    // The source file is stored on the shared downloader object, so it remains set there after the
    // click.
    downloader.sourceFile = new File(DownloadManager2.items.get(position).path);
    final String fileName = DownloadManager2.items.get(position).name;
    // The destination is downloadDir plus "/" plus the item name; for example, a name of "a.mp4"
    // gives downloadDir/a.mp4.
    final File destinationFile = new File(downloader.downloadDir + "/" + fileName);
    try {
      downloader.copyFile(downloader.sourceFile, destinationFile, downloader.context);
      Toast.makeText(downloader.context, "Download Sucessfully", Toast.LENGTH_LONG).show();
    } catch (IOException e) {
      // A failed copy is logged and reported.
      e.printStackTrace();
      Toast.makeText(downloader.context, "Download failed", Toast.LENGTH_SHORT).show();
    }
  }
}
