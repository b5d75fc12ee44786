/*
 * Wipes the saved-post history table, then dismisses the dialog and confirms with a long toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.app.photovideo.photoeditor.videodownloader.mactivity.All_Setting;

/** Ok of All_Setting's history dialog: empties the saved-post history that HistoryFragment lists. */
public class ClearHistoryListener implements DialogInterface.OnClickListener {
    public final All_Setting settings;

    public ClearHistoryListener(All_Setting settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PostHistoryDb historyDb = PostHistoryDb.getInstance(settings.getApplicationContext());
        // openDatabase runs first so that database is set before the delete uses it.
        historyDb.openDatabase();
        // A null where-clause deletes every row of the table.
        historyDb.database.delete("InstaPostHistory", null, null);
        dialog.dismiss();
        Toast.makeText(settings.getApplicationContext(), "Clear All Browser History !! ", Toast.LENGTH_LONG).show();
    }
}
