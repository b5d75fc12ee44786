package unnamed;

import android.content.DialogInterface;

import com.app.photovideo.photoeditor.videodownloader.mactivity.InstaStoryActivity;

/** "Cancel" of the sort dialog: closes it and keeps the saved order. */
public class SortCancelListener implements DialogInterface.OnClickListener {
    public final InstaStoryActivity activity;

    public SortCancelListener(InstaStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
