/*
 * Shows the text size seek bar's value as a percentage in the sheet's label. The start and stop of
 * a touch need no work.
 */
package unnamed;

import android.widget.SeekBar;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Download_Activity;

/** Shows the seek bar's value in the text size sheet while it is dragged. */
public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final All_Download_Activity activity;

    public TextSizeSeekListener(All_Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so progress set from code updates the label too; progress 120 shows
        // "120%".
        activity.textSizeValue.setText(String.valueOf(progress) + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
