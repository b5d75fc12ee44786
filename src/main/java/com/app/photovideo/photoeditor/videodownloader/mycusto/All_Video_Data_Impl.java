/*
 * Single-table database for DmVideo rows at schema version 1. Its open helper creates, drops and
 * checks the table, forwards create and open events to registered callbacks, and binds the
 * invalidation tracker on open. The DAO is built lazily, once per database instance.
 */
package com.app.photovideo.photoeditor.videodownloader.mycusto;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.DatabaseConfiguration;
import unnamed.InvalidationTracker;
import unnamed.RoomOpenHelper;
import unnamed.SqliteOpenHelper;
import unnamed.SupportSQLiteDatabase;
import unnamed.TableInfo;
import unnamed.VideoDao;
import unnamed.VideoDaoImpl;

public final class All_Video_Data_Impl extends All_Video_Data {
    public volatile VideoDao _videoDao;

    @Override
    @SuppressLint("RestrictedApi")
    public SqliteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SqliteOpenHelper.Factory _openHelperFactory = configuration.factory;
        // A missing context is rejected before any helper is built.
        if (configuration.context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Version 1; the first hash handed to RoomOpenHelper below matches the one written into
        // room_master_table.
        final SqliteOpenHelper.Config _sqliteConfig = new SqliteOpenHelper.Config(configuration.context, configuration.name, new RoomOpenHelper(configuration, new RoomOpenHelper.Callback(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The text id is the primary key; favorite and watchLater are not-null integers,
                // while thumbnail480 and title may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DmVideo` (`id` TEXT NOT NULL, `thumbnail480` TEXT, `title` TEXT, `favorite` INTEGER NOT NULL, `watchLater` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"565e6bff26a63debbd34e9b7299e4854\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `DmVideo`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate();
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database and tracker are bound before the callbacks run, so callbacks can
                // already query and observe tables.
                mDatabase = _db;
                mInvalidationTracker.internalInit(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen();
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Expected shape of DmVideo, mirroring the CREATE statement: each column's name,
                // type, not-null flag and primary-key position (1 for id, 0 otherwise), with no
                // foreign keys or indices. Any difference from what is read from the database
                // throws.
                final HashMap<String, TableInfo.Column> _columnsDmVideo = new HashMap<String, TableInfo.Column>(5);
                _columnsDmVideo.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsDmVideo.put("thumbnail480", new TableInfo.Column("thumbnail480", "TEXT", false, 0));
                _columnsDmVideo.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsDmVideo.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
                _columnsDmVideo.put("watchLater", new TableInfo.Column("watchLater", "INTEGER", true, 0));
                final TableInfo _infoDmVideo = new TableInfo("DmVideo", _columnsDmVideo, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingDmVideo = TableInfo.read(_db, "DmVideo");
                if (!_infoDmVideo.equals(_existingDmVideo)) {
                    throw new IllegalStateException("Migration didn't properly handle DmVideo(com.thunderbeam.alldownloader.downloadmanger.model.dailymotion.DmVideo).\n"
                            + " Expected:\n" + _infoDmVideo + "\n"
                            + " Found:\n" + _existingDmVideo);
                }
            }
        }, "565e6bff26a63debbd34e9b7299e4854", "317f1575476de7e1feb5e59bc98aab5b"));
        return _openHelperFactory.create(_sqliteConfig);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public InvalidationTracker createInvalidationTracker() {
        // Observers are notified of changes to DmVideo only.
        return new InvalidationTracker(this, "DmVideo");
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = mOpenHelper.getWritableDatabase();
        // Rows are deleted inside a transaction. The finally block always ends it, then runs a
        // full WAL checkpoint and, when no outer transaction is still open, a VACUUM, which SQLite
        // does not allow inside a transaction.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `DmVideo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public VideoDao videoDao() {
        // Double-checked locking on a volatile field: the fast path skips the lock once the field
        // is set, and the second check under the lock keeps two threads from each building a
        // VideoDaoImpl.
        if (_videoDao != null) {
            return _videoDao;
        } else {
            synchronized (this) {
                if (_videoDao == null) {
                    _videoDao = new VideoDaoImpl(this);
                }
                return _videoDao;
            }
        }
    }
}
