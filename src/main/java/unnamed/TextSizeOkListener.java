package unnamed;

import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

/**
 * OK in the text size sheet: stores the chosen size as "textchange" (the sheet opens on it next
 * time, and new browser pages use it), applies it to the current tab and closes the sheet.
 */
public class TextSizeOkListener implements View.OnClickListener {
    public final All_Download_Activity activity;

    public TextSizeOkListener(All_Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int size = activity.textSizeSeekBar.getProgress();
        All_Download_Activity.appPreferences.edit().putInt("textchange", size).apply();
        BrowserFragment.applyTextSize(size);
        All_Download_Activity.textSizeDialog.dismiss();
    }
}
