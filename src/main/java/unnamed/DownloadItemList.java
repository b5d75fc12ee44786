/*
 * Stores browser tabs in the TabModel table through the Room database's open helper, using raw
 * SQL. getItems reads every row in id order into ShortcutInfo objects. save inserts a tab whose id
 * is 0 and writes the new row id back into it; any other id updates that row. delete removes one
 * row, and deleteAll empties the table. Each call asks the open helper for the writable database
 * again.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.app.photovideo.photoeditor.videodownloader.mycusto.Video_Data_All_Impl;

import java.util.ArrayList;
import java.util.List;

/** VideoDataDao on the tabs and finished-downloads database. */
public class DownloadItemList implements VideoDataDao {
    public final Video_Data_All_Impl database;

    public DownloadItemList(Video_Data_All_Impl database) {
        this.database = database;
    }

    @Override
    public List<ShortcutInfo> getItems() {
        List<ShortcutInfo> tabs = new ArrayList<>();
        // Column indexes 0 to 3 follow the SELECT list, and the icon blob becomes the thumbnail.
        Cursor cursor = database.getOpenHelper().getWritableDatabase().query("SELECT id, title, url, icon FROM TabModel ORDER BY id");
        try {
            while (cursor.moveToNext()) {
                ShortcutInfo tab = new ShortcutInfo();
                tab.id = cursor.getLong(0);
                tab.title = cursor.getString(1);
                tab.url = cursor.getString(2);
                tab.thumbnail = cursor.getBlob(3);
                tabs.add(tab);
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
        return tabs;
    }

    @Override
    public void save(ShortcutInfo tab) {
        ContentValues values = new ContentValues();
        values.put("title", tab.title);
        values.put("url", tab.url);
        values.put("icon", tab.thumbnail);
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        // An id of 0 marks a tab never saved. insert returns the new row id, or -1 on failure, and
        // that value is stored as it is.
        if (tab.id == 0) {
            tab.id = db.insert("TabModel", SQLiteDatabase.CONFLICT_REPLACE, values);
        } else {
            // An update whose id has no row changes nothing and inserts nothing.
            db.update("TabModel", SQLiteDatabase.CONFLICT_REPLACE, values, "id = ?", new Object[]{tab.id});
        }
    }

    @Override
    public void delete(ShortcutInfo tab) {
        database.getOpenHelper().getWritableDatabase().delete("TabModel", "id = ?", new Object[]{tab.id});
    }

    @Override
    public void deleteAll() {
        // A null where clause deletes every row.
        database.getOpenHelper().getWritableDatabase().delete("TabModel", null, null);
    }
}
