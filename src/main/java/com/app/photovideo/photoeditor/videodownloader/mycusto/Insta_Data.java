/*
 * Abstract database that exposes data and bookmark DAOs. It is kept as one shared instance built
 * on first request, and it defines the migration from schema 1 to 2.
 */
package com.app.photovideo.photoeditor.videodownloader.mycusto;

import android.content.Context;

import unnamed.AppDatabase;
import unnamed.BookmarkDao;
import unnamed.DataAccess;
import unnamed.DataDaoBase;
import unnamed.DataSource;
import unnamed.InstaDao;
import unnamed.LibraryStatics;
import unnamed.Migration;
import unnamed.SupportSQLiteDatabase;

public abstract class Insta_Data extends AppDatabase {

    /**
     * Set once by getInstance; later calls return it, and the context argument is then unused.
     */
    public static Insta_Data instance;

    public abstract DataDaoBase dataDao();
    public abstract BookmarkDao bookmarkDao();

    /** dataDao() under the names the screens call. */
    public DataSource getDao() {
        // The cast needs dataDao() to return a DataAccess, or a ClassCastException follows.
        return (DataAccess) dataDao();
    }

    public InstaDao getInstaData() {
        return (DataAccess) dataDao();
    }

    public static Insta_Data getInstance(Context context) {
        if (instance == null) {
            // Built from the application context so the shared instance holds no activity;
            // main-thread queries are allowed for this database.
            AppDatabase.Builder builder = LibraryStatics.databaseBuilder(context.getApplicationContext(),
                    Insta_Data.class, "StorySaver");
            builder.addMigrations(MIGRATION_1_2);
            builder.allowMainThreadQueries = true;
            instance = (Insta_Data) builder.build();

        }
        return instance;
    }


    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Both tables are emptied before the User columns are added, so an upgrade drops all
            // stored rows instead of keeping them with null names.
            database.execSQL("DELETE FROM Data");
            database.execSQL("DELETE FROM User");
            database.execSQL("ALTER TABLE User ADD COLUMN mUsername TEXT");

            database.execSQL("ALTER TABLE User ADD COLUMN mName TEXT");
        }
    };
}
