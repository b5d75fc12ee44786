/*
 * Reads and writes rows of the SQLite table User, mapping each row to a BookmarkEntity with name,
 * username, mid and user_id. Insert, update and delete statements are built once in the
 * constructor over one AppDatabase and kept as shared statements. clearUsers deletes every row
 * inside a transaction. getUsersByUsername runs an ad-hoc query and copies each row into a new
 * entity.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class UserDao implements BookmarkDao {
    /**
     * The same database serves the insert adapter, the shared statements and the queries below.
     */
    public final AppDatabase __db;
    public final InsertionAdapter __insertionAdapterOfUser;
    public final SharedSqliteStatement __preparedStmtOfClearUsers;
    public final SharedSqliteStatement __preparedStmtOfRemovePref;
    // The names BookmarkClickListener uses for the database, the insert and the delete by user_id.
    public final AppDatabase database;
    public final EntityInsertStatement insertStatement;
    public final SharedStatement deleteByIdStatement;

    public UserDao(AppDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUser = new InsertionAdapter(database) {
            @Override
            public String createQuery() {
                // nullif turns a mid of 0 into NULL, so a new entity with mid 0 inserts NULL for
                // that column rather than the value 0; a constraint conflict aborts the statement.
                return "INSERT OR ABORT INTO `User`(`mName`,`mUsername`,`mid`,`user_id`) VALUES (?,?,nullif(?, 0),?)";
            }

            @Override
            public void bind(SqlStatement supportSQLiteStatement, Object obj) {
                // Placeholders are bound in column order: 1 name, 2 username, 3 mid, 4 user_id,
                // with null strings bound as SQL NULL.
                BookmarkEntity user = (BookmarkEntity) obj;
                if (user.name == null) {
                    supportSQLiteStatement.sqliteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.sqliteStatement.bindString(1, user.name);
                }
                if (user.username == null) {
                    supportSQLiteStatement.sqliteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.sqliteStatement.bindString(2, user.username);
                }
                supportSQLiteStatement.sqliteStatement.bindLong(3, (long) user.mid);
                if (user.userId == null) {
                    supportSQLiteStatement.sqliteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.sqliteStatement.bindString(4, user.userId);
                }
            }
        };
        new UpdateAdapter(database) {
            @Override
            public String createQuery() {
                // The WHERE clause matches on the entity's own mid, so an update can rewrite every
                // column of the row whose key equals that mid.
                return "UPDATE OR ABORT `User` SET `mName` = ?,`mUsername` = ?,`mid` = ?,`user_id` = ? WHERE `mid` = ?";
            }

            @Override
            public void bind(SqlStatement supportSQLiteStatement, Object obj) {
                BookmarkEntity user = (BookmarkEntity) obj;
                if (user.name == null) {
                    supportSQLiteStatement.sqliteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.sqliteStatement.bindString(1, user.name);
                }
                if (user.username == null) {
                    supportSQLiteStatement.sqliteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.sqliteStatement.bindString(2, user.username);
                }
                supportSQLiteStatement.sqliteStatement.bindLong(3, (long) user.mid);
                if (user.userId == null) {
                    supportSQLiteStatement.sqliteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.sqliteStatement.bindString(4, user.userId);
                }
                // Index 5 binds mid again for the WHERE clause; for mid 7 the statement becomes
                // SET ..., mid = 7, ... WHERE mid = 7.
                supportSQLiteStatement.sqliteStatement.bindLong(5, (long) user.mid);
            }
        };
        this.__preparedStmtOfClearUsers = new SharedSqliteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM User";
            }
        };
        this.__preparedStmtOfRemovePref = new SharedSqliteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from User where user_id = ?";
            }
        };
        this.database = database;
        this.insertStatement = new EntityInsertStatement(database, __insertionAdapterOfUser);
        // This statement is built from the same SQL text as __preparedStmtOfRemovePref, so both
        // delete the rows whose user_id equals the bound value.
        this.deleteByIdStatement = new SharedStatement(database, __preparedStmtOfRemovePref.createQuery());
    }

    /**
     * Acquires the shared delete statement, runs it in a transaction and gives the statement back
     * on both the success path and the failure path.
     */
    public void clearUsers() {
        SqlStatement acquire = this.__preparedStmtOfClearUsers.acquire();
        this.__db.beginTransaction();
        try {
            acquire.execute();
            this.__db.setTransactionSuccessful();
        } catch (Throwable e) {
            // On failure the transaction is ended without being marked successful and the
            // statement is released before the error is rethrown.
            this.__db.endTransaction();
            this.__preparedStmtOfClearUsers.release(acquire);
            throw e;
        }
        this.__db.endTransaction();
        SharedSqliteStatement sharedSQLiteStatement = this.__preparedStmtOfClearUsers;
        // Only the cached shared statement has its lock cleared here, so the next acquire can
        // reuse it; any other acquired statement is left alone.
        if (acquire == sharedSQLiteStatement.statement) {
            sharedSQLiteStatement.lock.set(false);
        }
    }

    public List<BookmarkEntity> getUsersByUsername(String str) {
        // The query text has one placeholder, and the second argument gives that count of 1.
        QueryStatement acquire = QueryStatement.acquire("select * from User where mUsername = ?", 1);
        if (str == null) {
            // A null username binds NULL, and in SQL "mUsername = NULL" is never true, so the
            // result is an empty list.
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        Cursor query = this.__db.query(acquire);
        try {
            // Column indexes are looked up once by name before the loop; a missing column throws
            // IllegalArgumentException.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("mName");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("mUsername");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("mid");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("user_id");
            // The list is presized to the cursor's row count, e.g. 3 matching rows give capacity
            // 3.
            ArrayList<BookmarkEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                BookmarkEntity user = new BookmarkEntity();
                user.name = query.getString(columnIndexOrThrow);
                user.username = query.getString(columnIndexOrThrow2);
                // mid is read with getInt, so a NULL mid comes back as 0.
                user.mid = query.getInt(columnIndexOrThrow3);
                user.userId = query.getString(columnIndexOrThrow4);
                arrayList.add(user);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query statement released even when reading a row
            // throws.
            query.close();
            acquire.release();
        }
    }
}
