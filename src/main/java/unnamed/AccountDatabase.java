/*
 * Keeps the app's SQLite database, with tables fav and accounts, in the package's databases
 * directory. copyFromAssets fills that file from the bundled asset of the same name, but only when
 * no file exists yet. query, insertAccount and updateAccount all store their connection in the
 * shared database field: query opens a new one each call and closes the one before, while the
 * other two take the helper's writable connection. An upgrade reruns onCreate, whose IF NOT EXISTS
 * statements leave existing tables and rows as they are.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AccountDatabase extends SQLiteOpenHelper {

    public final Context context;
    /**
     * Ends with a slash, so the database file name is appended straight after it.
     */
    public String databasePath;

    public AccountDatabase(Context context) {
        // Version 2; opening a file stored at a lower version runs onUpgrade.
        super(context, "StorySaverig.db", null, 2);
        this.context = context;
        StringBuilder sb = new StringBuilder();
        sb.append("/data/data/");
        sb.append(context.getPackageName());
        sb.append("/databases/");
        this.databasePath = sb.toString();
    }

    public static AccountDatabase instance;

    public SQLiteDatabase database;

    public void copyFromAssets() throws Exception {
        String databaseName = "StorySaverig.db";
        StringBuilder sb = new StringBuilder();
        sb.append(this.databasePath);
        sb.append(databaseName);

        // The copy runs only when the file is absent, so an existing database and its rows are
        // never replaced.
        if (!new File(sb.toString()).exists()) {
            // Opening the helper first creates the databases directory, so FileOutputStream can
            // create the file there; the asset bytes then overwrite the file made here.
            getReadableDatabase();
            InputStream input = this.context.getAssets().open(databaseName);

            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.databasePath);
            sb2.append(databaseName);
            OutputStream output = new FileOutputStream(sb2.toString());

            byte[] buffer = new byte[1024];
            while (true) {
                int read = input.read(buffer);
                if (read <= 0) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            output.flush();
            output.close();
            input.close();
        }
    }

    /**
     * Opens a fresh read/write connection (flags 0) on every call, closing the one kept from the
     * call before. Returns null if opening or the query throws, so callers must check for null.
     */
    public Cursor query(String sql) {
        Cursor cursor = null;
        try {
            if (this.database != null) {
                this.database.close();
            }
            SQLiteDatabase database = SQLiteDatabase.openDatabase(this.databasePath + "StorySaverig.db", null, 0);
            this.database = database;
            // The sql runs as given with no selection arguments; the cursor reads from the
            // connection just stored in the field.
            cursor = database.rawQuery(sql, null);
        } catch (Exception e) {
        }

        return cursor;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS fav(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,uid TEXT,username TEXT, dp TEXT,status TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS accounts(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,uid TEXT,username TEXT, sessionid TEXT,dp TEXT,status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public long insertAccount(ContentValues values) {
        SQLiteDatabase database = getWritableDatabase();
        this.database = database;
        // Returns the new row id, or -1 when the insert fails.
        return database.insert("accounts", null, values);
    }

    public void updateAccount(ContentValues values, int id) {
        this.database = getWritableDatabase();
        StringBuilder sb = new StringBuilder();
        // For id 7 the where clause is "id = 7"; the count of updated rows is dropped.
        sb.append("id = ");
        sb.append(id);
        this.database.update("accounts", values, sb.toString(), null);
    }
}
