package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Setting;

/** Ok of All_Setting's history dialog: deletes the browser's visited pages (bookmark.db). */
public class ClearHistoryListener implements DialogInterface.OnClickListener {
    public final All_Setting settings;

    public ClearHistoryListener(All_Setting settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        settings.fileHelper.database.delete("visited_pages1", null, null);
        dialog.dismiss();
        Toast.makeText(settings.getApplicationContext(), "Clear All Browser History !! ", Toast.LENGTH_LONG).show();
    }
}
