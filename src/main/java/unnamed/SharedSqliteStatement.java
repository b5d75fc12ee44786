package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One reusable statement of a Room database (as Room's SharedSQLiteStatement): acquire() hands out
 * the cached statement while lock is free, else a fresh one; release() frees the cached one.
 */
public abstract class SharedSqliteStatement {
    public final AtomicBoolean lock = new AtomicBoolean(false);
    public final AppDatabase database;
    public volatile SqlStatement statement;

    public SharedSqliteStatement(AppDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public SqlStatement acquire() {
        if (lock.compareAndSet(false, true)) {
            if (statement == null) {
                statement = new SqlStatement(database.compileStatement(createQuery()));
            }
            return statement;
        }
        return new SqlStatement(database.compileStatement(createQuery()));
    }

    public void release(SqlStatement released) {
        if (released == statement) {
            lock.set(false);
        }
    }
}
