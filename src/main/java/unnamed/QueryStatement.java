/*
 * Wraps Room's pooled RoomSQLiteQuery as a SupportSQLiteQuery. acquire takes a query from Room's
 * pool for the given SQL and argument count, and the bind methods fill its 1-based argument slots.
 * getSql, bindTo and getArgCount let the database run it, and release returns it to the pool,
 * after which it must not be used.
 */
package unnamed;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/** A pooled Room query with its arguments (RoomSQLiteQuery); AppDatabase.query runs it. */
public class QueryStatement implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    public QueryStatement(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static QueryStatement acquire(String sql, int argumentCount) {
        return new QueryStatement(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void bindNull(int index) {
        query.bindNull(index);
    }

    public void bindString(int index, String value) {
        query.bindString(index, value);
    }

    public void release() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
