package unnamed;

import android.content.DialogInterface;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Setting;

/** Cancle of All_Setting's bookmark dialog: closes it and keeps the bookmarks. */
public class CancelBookmarksListener implements DialogInterface.OnClickListener {
    public final All_Setting settings;

    public CancelBookmarksListener(All_Setting settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
