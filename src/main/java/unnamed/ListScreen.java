package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.photovideo.photoeditor.videodownloader.mactivity.Status_Activity;

import java.io.File;
import java.util.Arrays;

/**
 * The screen of StatusLists.Holder.items (its Holder, with the screen as outer): a row opens
 * Status_Activity, which pages that list (key 0), at the row's position.
 */
public class ListScreen extends StatusLists {

    /** Fills items with the files of dir, by name, and lists them in list; a missing folder lists none. */
    public static void show(RecyclerView list, Activity outer, File dir) {
        Holder.items.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, FileNameComparator.INSTANCE);
            for (File file : files) {
                if (file.isFile()) {
                    Holder.items.add(new MediaEntry(file.getName(), file.getPath()));
                }
            }
        }
        list.setAdapter(new Holder(outer));
    }

    public static void open(Activity outer, String path, String name, int position) {
        Intent intent = new Intent(outer, Status_Activity.class);
        intent.putExtra("pos", position);
        intent.putExtra("key", 0);
        outer.startActivity(intent);
    }
}
