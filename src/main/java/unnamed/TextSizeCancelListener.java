package unnamed;

import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

/** Cancel in the text size sheet: closes it and keeps the stored size. */
public class TextSizeCancelListener implements View.OnClickListener {
    public final All_Download_Activity activity;

    public TextSizeCancelListener(All_Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        All_Download_Activity.textSizeDialog.dismiss();
    }
}
