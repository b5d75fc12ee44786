/*
 * Click handler that resets the shared MediaHolder mode and opens Photo_Slider for the holder's
 * user, passing the static story image list from Download_instastory_Activity and the clicked
 * position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Download_instastory_Activity;
import com.app.photovideo.photoeditor.videodownloader.mactivity.Photo_Slider;

public class PhotoSliderClickListener implements View.OnClickListener {
    public final MediaHolder holder;
    public final int position;

    public PhotoSliderClickListener(MediaHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // mode is static, so this reset is seen by every holder before the slider starts.
        MediaHolder.mode = 0;
        Intent intent = new Intent(holder.activity.getApplicationContext(), Photo_Slider.class);
        intent.putExtra("uname", holder.userName);
        intent.putExtra("pro", Download_instastory_Activity.storyImage);
        intent.putExtra("pos", position);
        // Starting from the holder's activity rather than the application context lets the new
        // screen join the current task without extra flags.
        holder.activity.startActivity(intent);
    }
}
