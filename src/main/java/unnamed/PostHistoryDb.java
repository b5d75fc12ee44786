/*
 * Reads and deletes rows of the InstaPostHistory SQLite table through one shared instance.
 * getLatestPost and deletePost each open the database on entry, close it after the work and close
 * it again in finally if it is still open, so no connection stays open between those calls. The
 * transaction methods instead leave the database open until the caller ends the transaction.
 * cursorToPost turns rows into HistoryPost objects, filling both the column-named fields and their
 * aliases.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class PostHistoryDb {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static PostHistoryDb instance;
    public String[] columns = {"_id", "file_path", "is_video", "location", "video_url", "date", "display_src", "caption", "media_id", "width", "height", "original_url"};
    /**
     * Refers to the same array as columns, so a change to one entry shows in both.
     */
    public String[] allColumns = columns;
    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;

    public PostHistoryDb(Context context) {
        // Only builds the helper; no database is opened until openDatabase runs.
        dbHelper = new DatabaseHelper(context);
    }

    public static PostHistoryDb getInstance(Context context) {
        PostHistoryDb postHistoryDatabase;
        synchronized (PostHistoryDb.class) {
            // The class lock makes two threads racing on the first call share one instance; the
            // Context passed first is the one kept.
            if (instance == null) {
                instance = new PostHistoryDb(context);
            }
            postHistoryDatabase = instance;
        }
        return postHistoryDatabase;
    }

    public final void closeIfOpen() {
        // Expects database to be set, which means openDatabase must have run before.
        if (database.isOpen()) {
            closeDatabase();
        }
    }

    public HistoryPost getLatestPost() {
        HistoryPost historyPost = null;
        try {
            openDatabase();
            // The subquery picks the largest _ID, so the row returned is the one with the highest
            // id. An empty table yields no row and the method returns null, as it also does when
            // any step throws.
            Cursor query = database.rawQuery("SELECT * FROM InstaPostHistory WHERE _ID = (SELECT MAX(_ID)  FROM InstaPostHistory)", null);
            if (query != null && query.getCount() > 0) {
                query.moveToFirst();
                historyPost = cursorToPost(query);
            }
            if (query != null) {
                query.close();
            }
            closeDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIfOpen();
        }
        return historyPost;
    }

    public final void openDatabase() {
        if (database == null || !database.isOpen()) {
            // Reopens only when there is no open handle, so repeated calls reuse the same
            // connection.
            database = dbHelper.getWritableDatabase();
        }
    }

    public final void closeDatabase() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    public final HistoryPost cursorToPost(Cursor cursor) {
        // getColumnIndexOrThrow throws when a column is missing from the cursor, so the query must
        // select all of these columns, as SELECT * does.
        int post_ID = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        String mediaID = cursor.getString(cursor.getColumnIndexOrThrow("media_id"));
        int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
        int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
        String filePath = cursor.getString(cursor.getColumnIndexOrThrow("file_path"));
        // Stored as an integer; only 1 counts as true, so 0 or any other value gives false.
        boolean isVideo = cursor.getInt(cursor.getColumnIndexOrThrow("is_video")) == 1;
        String location = cursor.getString(cursor.getColumnIndexOrThrow("location"));
        String videoUrl = cursor.getString(cursor.getColumnIndexOrThrow("video_url"));
        String date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
        String displaySrc = cursor.getString(cursor.getColumnIndexOrThrow("display_src"));
        String caption = cursor.getString(cursor.getColumnIndexOrThrow("caption"));
        String originalUrl = cursor.getString(cursor.getColumnIndexOrThrow("original_url"));
        HistoryPost historyPost = new HistoryPost();
        historyPost.originalUrl = originalUrl;
        historyPost.id = post_ID;
        historyPost.height = height;
        historyPost.mediaId = mediaID;
        historyPost.width = width;
        historyPost.filePath = filePath;
        historyPost.isVideo = isVideo;
        historyPost.location = location;
        historyPost.videoUrl = videoUrl;
        historyPost.date = date;
        historyPost.displaySrc = displaySrc;
        historyPost.caption = caption;
        // The same values under the names the post screens, the history rows and the service read;
        // an image (cached) opens in the image viewer, a video plays.
        historyPost.postUrl = originalUrl;
        historyPost.path = filePath;
        historyPost.isStory = isVideo;
        historyPost.isDownloaded = filePath != null;
        historyPost.title = caption;
        historyPost.cached = !isVideo;
        return historyPost;
    }

    /**
     * The return value is true once the delete has run and false when it throws. An id with no row
     * deletes nothing.
     */
    public boolean deletePost(int postId) {
        try {
            openDatabase();
            // postId is an int, so the where clause can only ever hold a number.
            database.delete("InstaPostHistory", "_id=" + postId, null);
            closeDatabase();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeIfOpen();
        }
    }

    /** Opens the database if needed and starts a transaction on it; database is then usable. */
    public void beginTransaction() {
        openDatabase();
        database.beginTransaction();
    }

    /**
     * This method and endTransaction use database directly, so beginTransaction must have run
     * first.
     */
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}
