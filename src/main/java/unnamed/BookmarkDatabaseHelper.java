/*
 * Stores browser pages in one SQLite table holding title, link, an image column and a time string,
 * and opens a writable database as soon as the helper is built. Saving works as an upsert keyed by
 * link: an update by link runs first, and an insert follows only if no row changed. Saving the
 * same link again therefore refreshes its title and time instead of adding a duplicate. The
 * bookmark methods map onto the page methods, using the url as the link.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BookmarkDatabaseHelper extends SQLiteOpenHelper {

  private static final String DATABASE_NAME = "bookmark.db";
  private static final int DATABASE_VERSION = 1;
  private static final String TABLE_NAME = "visited_pages1";
  // Database Columns
  private static final String KEY_TITLE = "title";
  private static final String KEY_LINK = "link";
  private static final String KEY_TIME = "time";

  public SQLiteDatabase database;

  public BookmarkDatabaseHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
    // Opening the writable database here runs onCreate on first use, so the table exists before
    // any save or delete.
    database = this.getWritableDatabase();
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE visited_pages1 (title TEXT, link TEXT,image BLOB, time TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  public void saveVisitedPage(BookmarkItem item) {
    ContentValues args = new ContentValues();
    args.put(KEY_TITLE, item.title);
    args.put(KEY_LINK, item.link);
    Calendar calendar = Calendar.getInstance();
    Date currentLocalTime = calendar.getTime();
    // The pattern orders the fields from year down to milliseconds.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MM dd HH mm ss SSS", Locale.getDefault());
    args.put(KEY_TIME, simpleDateFormat.format(currentLocalTime));
    String selection = "link = ?";
    // String.valueOf turns a null link into the text "null", so the bound argument is never null.
    String[] selectionArgs = {String.valueOf(item.link)};
    int result = database.update(TABLE_NAME, args, selection, selectionArgs);
    // update returns the number of rows it changed; zero means no row had this link, so a new row
    // is inserted.
    if (result <= 0) {
      database.insert(TABLE_NAME, null, args);
    }
  }

  public void deleteVisitedPage(String link) {
    String selection = "link = ?";
    String[] selectionArgs = {String.valueOf(link)};
    database.delete(TABLE_NAME, selection, selectionArgs);
  }

  /** The browser's bookmark toggle: stores the page under its url. */
  public void addBookmark(BookmarkItem item) {
    // The caller's item is modified: its link is overwritten with its url before saving.
    item.link = item.url;
    saveVisitedPage(item);
  }

  public void removeBookmark(String url) {
    deleteVisitedPage(url);
  }
}
