/*
 * Defines the Room database that stores finished downloads in `FinishedModel` and browser tabs in
 * `TabModel`, and hands out their single data-access object. `createOpenHelper` wraps a
 * `RoomOpenHelper` delegate in the configured SQLite helper factory. Through that delegate, a new
 * database gets both tables plus Room's identity record, and each open records the database and
 * starts invalidation tracking before user callbacks run. After a migration, the expected column
 * layout of both tables is checked. `clearAllTables` empties both tables together, and
 * `getVideoData` builds its `DownloadItemList` once, however many threads ask.
 */
package com.app.photovideo.photoeditor.videodownloader.mycusto;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.DownloadItemList;
import unnamed.VideoDataDao;

public class Video_Data_All_Impl extends Video_Data_All {
    /**
     * Set once by `getVideoData`; volatile so a thread that reads it without the lock sees a fully
     * built instance.
     */
    public volatile VideoDataDao dao;

    @Override
    @SuppressLint("RestrictedApi")
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Factory _openHelperFactory = configuration.sqliteOpenHelperFactory;
        final Context context = configuration.context;
        final String name = configuration.name;
        // Schema version 1; the two strings passed after the delegate are the identity hashes Room
        // compares with the row stored in `room_master_table` when opening.
        RoomOpenHelper _roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // `id` is the only non-null column, assigned by AUTOINCREMENT; every other field
                // may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FinishedModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `size` TEXT, `url` TEXT, `thumbnail` TEXT, `website` TEXT, `savepath` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TabModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT ,`icon` BLOB)");
                // Room reads this row back on open to confirm the file matches this schema; the
                // identity hash is kept at row id 42.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a34b78d14ce4602e9949a2ffa710acf4\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `FinishedModel`");
                _db.execSQL("DROP TABLE IF EXISTS `TabModel`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // `mCallbacks` stays null when no callbacks were registered, so the loop is
                // skipped.
                if (Video_Data_All_Impl.this.mCallbacks != null) {
                    int _size = Video_Data_All_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Video_Data_All_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database must be stored and tracking set up before callbacks run, so work
                // done in `onOpen` callbacks is already observed.
                Video_Data_All_Impl.this.mDatabase = _db;
                Video_Data_All_Impl.this.
                        internalInitInvalidationTracker(_db);
                if (Video_Data_All_Impl.this.mCallbacks != null) {
                    int _size = Video_Data_All_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Video_Data_All_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Column flags mean not-null and primary-key position, so only `id` is non-null
                // and first in the key; no foreign keys or indices are expected.
                HashMap<String, TableInfo.Column> _columnsFinishedModel = new HashMap<>(7);
                _columnsFinishedModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsFinishedModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsFinishedModel.put("size", new TableInfo.Column("size", "TEXT", false, 0));
                _columnsFinishedModel.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsFinishedModel.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0));
                _columnsFinishedModel.put("website", new TableInfo.Column("website", "TEXT", false, 0));
                _columnsFinishedModel.put("savepath", new TableInfo.Column("savepath", "TEXT", false, 0));
                TableInfo _infoFinishedModel = new TableInfo("FinishedModel", _columnsFinishedModel, new HashSet<>(0), new HashSet<>(0));
                TableInfo _existingFinishedModel = TableInfo.read(_db, "FinishedModel");
                // Any difference in column names, types, nullability or key position throws, and
                // `TabModel` is never checked because the comparison stops here.
                if (!_infoFinishedModel.equals(_existingFinishedModel)) {
                    throw new IllegalStateException("Migration didn't properly handle FinishedModel(com.pasificapp.video.Models.UserPrefModels.FinishedModel).\n Expected:\n" + _infoFinishedModel + "\n Found:\n" + _existingFinishedModel);
                } else {
                    HashMap<String, TableInfo.Column> _columnsTabModel = new HashMap<>(3);
                    // Same rules as `FinishedModel`: `id` is the single non-null key column, and
                    // `icon` is expected as BLOB.
                    _columnsTabModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                    _columnsTabModel.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                    _columnsTabModel.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                    _columnsTabModel.put("icon", new TableInfo.Column("icon", "BLOB", false, 0));
                    TableInfo _infoTabModel = new TableInfo("TabModel", _columnsTabModel, new HashSet<>(0), new HashSet<>(0));
                    TableInfo _existingTabModel = TableInfo.read(_db, "TabModel");
                    if (!_infoTabModel.equals(_existingTabModel)) {
                        throw new IllegalStateException("Migration didn't properly handle TabModel(com.pasificapp.video.Models.UserPrefModels.TabModel).\n Expected:\n" + _infoTabModel + "\n Found:\n" + _existingTabModel);
                    }
                }
            }
        }, "a34b78d14ce4602e9949a2ffa710acf4", "e9f44256c9a6012eb3ff29c5b2aa764e");
        // This check runs only after the Room helper is built, so a missing context still fails
        // before any database is opened.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_roomOpenHelper).build();
        return _openHelperFactory.create(_sqliteConfig);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public InvalidationTracker createInvalidationTracker() {
        // Observers registered for either table name are told when writes change that table.
        return new InvalidationTracker(this, "FinishedModel", "TabModel");
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void clearAllTables() {
        // Blocking disk work, so this throws if called on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction; if either fails, neither table is emptied.
            beginTransaction();
            _db.execSQL("DELETE FROM `FinishedModel`");
            _db.execSQL("DELETE FROM `TabModel`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint writes logged changes into the main file, and VACUUM then shrinks it;
            // VACUUM cannot run inside a transaction, hence the check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    @Override
    public VideoDataDao getVideoData() {
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // under the lock stops two threads from each creating a `DownloadItemList`.
        if (this.dao != null) {
            return this.dao;
        } else {
            synchronized (this) {
                if (this.dao == null) {
                    this.dao = new DownloadItemList(this);
                }

                return this.dao;
            }
        }
    }
}
