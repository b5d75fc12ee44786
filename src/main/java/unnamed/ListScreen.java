package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Status_Activity;

/**
 * The screen of StatusLists.Holder.items (its Holder, with the screen as outer): a row opens
 * Status_Activity, which pages that list (key 0), at the row's position.
 */
public class ListScreen extends StatusLists {

    public static void open(Activity outer, String path, String name, int position) {
        Intent intent = new Intent(outer, Status_Activity.class);
        intent.putExtra("pos", position);
        intent.putExtra("key", 0);
        outer.startActivity(intent);
    }
}
