/*
 * Writes and reads DmVideo rows through raw SQL on the All_Video_Data_Impl database. update
 * upserts one row inside a transaction. The three queries share one cursor loop that finds each
 * column by name, so the table's column order does not matter.
 */
package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.photovideo.photoeditor.videodownloader.mycusto.All_Video_Data_Impl;

import java.util.ArrayList;
import java.util.List;

/** VideoDao on dm.db. The table's columns differ from DmVideo's field names, so rows are mapped here. */
public class VideoDaoImpl implements VideoDao {
    public final All_Video_Data_Impl database;

    public VideoDaoImpl(All_Video_Data_Impl database) {
        this.database = database;
    }

    @Override
    public void update(DmVideo video) {
        // INSERT OR REPLACE swaps out a conflicting row, so saving an already stored video
        // overwrites its thumbnail, title and both flags.
        SupportSQLiteStatement statement = database.compileStatement(
                "INSERT OR REPLACE INTO `DmVideo` (`id`,`thumbnail480`,`title`,`favorite`,`watchLater`) VALUES (?,?,?,?,?)");
        // Bound with bindString directly, which does not accept null, so a video needs its id
        // before it is saved.
        statement.bindString(1, video.videoId);
        bind(statement, 2, video.thumbnailUrl);
        bind(statement, 3, video.title);
        // Booleans are stored as 1 or 0, which is what the "= 1" filters of getFavourites and
        // getWatchLater match.
        statement.bindLong(4, video.favorite ? 1 : 0);
        statement.bindLong(5, video.watchLater ? 1 : 0);
        // The transaction begins after binding. If executeInsert throws, setTransactionSuccessful
        // is never reached, so endTransaction in finally rolls the insert back.
        database.beginTransaction();
        try {
            statement.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<DmVideo> getAll() {
        return query("SELECT * FROM `DmVideo`");
    }

    @Override
    public List<DmVideo> getFavourites() {
        return query("SELECT * FROM `DmVideo` WHERE `favorite` = 1");
    }

    @Override
    public List<DmVideo> getWatchLater() {
        return query("SELECT * FROM `DmVideo` WHERE `watchLater` = 1");
    }

    /**
     * bindString does not take null, so a null thumbnail or title is written as SQL NULL instead.
     */
    private static void bind(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private List<DmVideo> query(String sql) {
        List<DmVideo> videos = new ArrayList<>();
        // try-with-resources closes the cursor even when a column lookup throws. A table with no
        // matching rows yields an empty list, never null.
        try (Cursor cursor = database.query(sql, null)) {
            while (cursor.moveToNext()) {
                DmVideo video = new DmVideo();
                // getColumnIndexOrThrow fails with an exception if a column is missing, rather
                // than reading from index -1.
                video.videoId = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                video.thumbnailUrl = cursor.getString(cursor.getColumnIndexOrThrow("thumbnail480"));
                video.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                // Any nonzero stored value reads as true, which inverts update's 1/0 mapping.
                video.favorite = cursor.getInt(cursor.getColumnIndexOrThrow("favorite")) != 0;
                video.watchLater = cursor.getInt(cursor.getColumnIndexOrThrow("watchLater")) != 0;
                videos.add(video);
            }
        }
        return videos;
    }
}
