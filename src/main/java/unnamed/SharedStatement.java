package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One reusable statement of a Room database: acquire() hands out the cached statement while lock
 * is free, else a fresh one; release() frees the cached one.
 */
public class SharedStatement {
    public final AtomicBoolean lock = new AtomicBoolean(false);
    public final AppDatabase database;
    public final String sql;
    public volatile StatementWrapper cachedStatement;

    public SharedStatement(AppDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    public StatementWrapper acquire() {
        if (lock.compareAndSet(false, true)) {
            if (cachedStatement == null) {
                cachedStatement = new StatementWrapper(database.compileStatement(sql));
            }
            return cachedStatement;
        }
        return new StatementWrapper(database.compileStatement(sql));
    }

    public void release(StatementWrapper statement) {
        if (statement == cachedStatement) {
            lock.set(false);
        }
    }
}
