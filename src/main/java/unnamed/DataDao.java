/*
 * Writes and purges rows of the Data table through prepared SQLite statements built on the given
 * AppDatabase. The constructor builds insert and update adapters and two shared delete statements.
 * Each delete method acquires its statement, runs it inside a transaction and releases it
 * afterwards. Both adapters bind a DataRecord field by field, and null strings are bound as SQL
 * NULL.
 */
package unnamed;

public class DataDao implements DataAccess {

    public final AppDatabase database;

    public final SharedSqliteStatement deleteAllStatement;
    public final SharedSqliteStatement deleteOlderStatement;

    public DataDao(AppDatabase database) {
        this.database = database;
        // In the insert, parameter 1 is bound to 0 and nullif(?, 0) turns that into NULL, so mid
        // is never written from the record.
        new InsertionAdapter(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `Data`(`mid`,`post_id`,`status`,`time`,`user_id`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SqlStatement statement, Object entity) {
                DataRecord record = (DataRecord) entity;
                // A null record throws a NullPointerException before any parameter is bound.
                if (record == null) {
                    throw null;
                } else {
                    statement.delegate.bindLong(1, 0);
                    if (record.postId == null) {
                        statement.delegate.bindNull(2);
                    } else {
                        statement.delegate.bindString(2, record.postId);
                    }

                    statement.delegate.bindLong(3, record.status);
                    statement.delegate.bindLong(4, record.time);
                    if (record.userId == null) {
                        statement.delegate.bindNull(5);
                    } else {
                        statement.delegate.bindString(5, record.userId);
                    }

                }
            }
        };
        new UpdateAdapter(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Data` SET `mid` = ?,`post_id` = ?,`status` = ?,`time` = ?,`user_id` = ? WHERE `mid` = ?";
            }

            @Override
            public void bind(SqlStatement statement, Object entity) {
                DataRecord record = (DataRecord) entity;
                if (record == null) {
                    throw null;
                } else {
                    statement.delegate.bindLong(1, 0);
                    if (record.postId == null) {
                        statement.delegate.bindNull(2);
                    } else {
                        statement.delegate.bindString(2, record.postId);
                    }

                    statement.delegate.bindLong(3, record.status);
                    statement.delegate.bindLong(4, record.time);
                    if (record.userId == null) {
                        statement.delegate.bindNull(5);
                    } else {
                        statement.delegate.bindString(5, record.userId);
                    }

                    statement.delegate.bindLong(6, 0);
                }
            }
        };
        this.deleteAllStatement = new SharedSqliteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Data";
            }
        };
        this.deleteOlderStatement = new SharedSqliteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Data Where time < ?";
            }
        };
    }

    public void deleteAll() {
        SqlStatement statement = this.deleteAllStatement.acquire();
        // The transaction begins only after the statement is acquired, and the finally block ends
        // it and then releases the statement, even when the delete throws.
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            // Reached only if the delete succeeded, so a thrown exception leaves the transaction
            // unmarked when endTransaction runs.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }

    }

    /**
     * Deletes rows whose time is strictly below the argument: with time 1000, a row at 999 goes
     * and a row at 1000 stays.
     */
    public void deleteOlderThan(long time) {
        SqlStatement statement = this.deleteOlderStatement.acquire();
        this.database.beginTransaction();
        try {
            // Parameter 1 is bound on every call, since the same statement object is reused
            // through acquire and release.
            statement.delegate.bindLong(1, time);
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOlderStatement.release(statement);
        }

    }
}
