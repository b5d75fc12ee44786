/*
 * Two-table database for Data and User at schema version 2. The open helper creates, drops and
 * checks both tables, forwards create and open events to registered callbacks, and binds the
 * invalidation tracker on open. Both DAOs are built lazily, once per instance.
 */
package com.app.photovideo.photoeditor.videodownloader.mycusto;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.BookmarkDao;
import unnamed.DataDao;
import unnamed.DataDaoBase;
import unnamed.DatabaseConfiguration;
import unnamed.InvalidationTracker;
import unnamed.RoomOpenHelper;
import unnamed.SqliteOpenHelper;
import unnamed.SupportSQLiteDatabase;
import unnamed.TableInfo;
import unnamed.UserDao;

public class Insta_Data_Impl extends Insta_Data {
    public volatile DataDaoBase _dataDao;

    public volatile BookmarkDao _bookmarkDao;

    @Override
    @SuppressLint("RestrictedApi")
    public SqliteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SqliteOpenHelper.Factory _openHelperFactory = configuration.factory;
        // A missing context is rejected before any helper is built.
        if (configuration.context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Schema version 2, the one Insta_Data.MIGRATION_1_2 leads to. The first hash must equal
        // the value createAllTables writes into room_master_table.
        final SqliteOpenHelper.Config _sqliteConfig = new SqliteOpenHelper.Config(configuration.context, configuration.name, new RoomOpenHelper(configuration, new RoomOpenHelper.Callback(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Both tables use an autoincrement integer mid as their key. User already has the
                // mName and mUsername columns that MIGRATION_1_2 adds, so a fresh install and an
                // upgraded one end with the same columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Data` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `status` INTEGER NOT NULL, `time` INTEGER NOT NULL, `user_id` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`mName` TEXT, `mUsername` TEXT, `mid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fbcc23983591eae957f779775a8418d1\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two entity tables are dropped.
                _db.execSQL("DROP TABLE IF EXISTS `Data`");
                _db.execSQL("DROP TABLE IF EXISTS `User`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Each registered callback is told of the first creation, in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate();
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database and tracker are bound before the callbacks, so those can already
                // query.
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
                // The expected Data shape mirrors the CREATE statement: five columns by name,
                // type, not-null flag and primary-key position, with mid the only key. A mismatch
                // throws before User is checked.
                final HashMap<String, TableInfo.Column> _columnsData = new HashMap<String, TableInfo.Column>(5);
                _columnsData.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1));
                _columnsData.put("post_id", new TableInfo.Column("post_id", "TEXT", false, 0));
                _columnsData.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsData.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
                _columnsData.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                final TableInfo _infoData = new TableInfo("Data", _columnsData, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingData = TableInfo.read(_db, "Data");
                if (!_infoData.equals(_existingData)) {
                    throw new IllegalStateException("Migration didn't properly handle Data.\n"
                            + " Expected:\n" + _infoData + "\n"
                            + " Found:\n" + _existingData);
                }
                // User is checked the same way; after MIGRATION_1_2, the added mName and mUsername
                // must be nullable TEXT to match.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(4);
                _columnsUser.put("mName", new TableInfo.Column("mName", "TEXT", false, 0));
                _columnsUser.put("mUsername", new TableInfo.Column("mUsername", "TEXT", false, 0));
                _columnsUser.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1));
                _columnsUser.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                final TableInfo _infoUser = new TableInfo("User", _columnsUser, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingUser = TableInfo.read(_db, "User");
                if (!_infoUser.equals(_existingUser)) {
                    throw new IllegalStateException("Migration didn't properly handle User.\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
            }
        }, "fbcc23983591eae957f779775a8418d1", "3d9f7bf36b1627945c94b16d08721c3a"));
        return _openHelperFactory.create(_sqliteConfig);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public InvalidationTracker createInvalidationTracker() {
        // Changes to either table notify observers.
        return new InvalidationTracker(this, "Data", "User");
    }

    @Override
    public void clearAllTables() {
    }

    @Override
    public DataDaoBase dataDao() {
        // Double-checked locking on the volatile field, so one DataDao exists per database
        // instance.
        if (_dataDao != null) {
            return _dataDao;
        } else {
            synchronized(this) {
                if(_dataDao == null) {
                    _dataDao = new DataDao(this);
                }
                return _dataDao;
            }
        }
    }

    @Override
    public BookmarkDao bookmarkDao() {
        // Same pattern as dataDao; the bookmark DAO is served by a UserDao.
        if (_bookmarkDao != null) {
            return _bookmarkDao;
        } else {
            synchronized(this) {
                if(_bookmarkDao == null) {
                    _bookmarkDao = new UserDao(this);
                }
                return _bookmarkDao;
            }
        }
    }
}
