package unnamed;

import android.content.DialogInterface;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Setting;

/** Cancle of All_Setting's history dialog: closes it and keeps the history. */
public class CancelHistoryListener implements DialogInterface.OnClickListener {
    public final All_Setting settings;

    public CancelHistoryListener(All_Setting settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
