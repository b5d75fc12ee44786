/*
 * Dialog button handler that cancels the dialog and then finishes the owning PhotoVideoActivity,
 * so choosing this button closes that screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.app.photovideo.photoeditor.videodownloader.mactivity.PhotoVideoActivity;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {
  public final PhotoVideoActivity activity;

  public ExitDialogClickListener(PhotoVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
    this.activity.finish();
  }
}
