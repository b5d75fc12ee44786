package unnamed;

import android.content.DialogInterface;

import com.app.photovideo.photoeditor.videodownloader.mactivity.PhotoVideoActivity;

public class FinishClickListener implements DialogInterface.OnClickListener {
    public final PhotoVideoActivity activity; // Reference to PhotoVideoActivity

    // Constructor to pass a reference to PhotoVideoActivity
    public FinishClickListener(PhotoVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Every button finishes the activity, because which is ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Call the finish() method on the PhotoVideoActivity instance
        activity.finish();
    }
}
