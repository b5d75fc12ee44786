package unnamed;

import android.content.DialogInterface;

import com.app.photovideo.photoeditor.videodownloader.mactivity.PhotoVideoActivity;

/** "No" on the leave-the-app question: closes the question and stays on the home screen. */
public class NoClickListener implements DialogInterface.OnClickListener {
    public final PhotoVideoActivity activity;

    public NoClickListener(PhotoVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
