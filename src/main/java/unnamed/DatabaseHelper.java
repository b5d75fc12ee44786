package unnamed;

import android.content.Context;

/** AccountDatabase under the name the Instagram API and post history use. */
public class DatabaseHelper extends AccountDatabase {

    /** The shared helper (InstagramApi creates it on first use). */
    public static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        super(context);
    }

    /** Also holds the saved-post history that PostHistoryDb reads (one row per saved post). */
    @Override
    public void onCreate(android.database.sqlite.SQLiteDatabase db) {
        super.onCreate(db);
        db.execSQL("CREATE TABLE IF NOT EXISTS InstaPostHistory(_id INTEGER PRIMARY KEY AUTOINCREMENT,file_path TEXT,"
                + "is_video INTEGER,location TEXT,video_url TEXT,date TEXT,display_src TEXT,caption TEXT,media_id TEXT,"
                + "width INTEGER,height INTEGER,original_url TEXT)");
    }
}
