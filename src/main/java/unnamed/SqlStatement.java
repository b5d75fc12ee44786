package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

/** A compiled statement of a Room database; delegate and sqliteStatement both name it. */
public class SqlStatement {
    public final SupportSQLiteStatement delegate;
    public final SupportSQLiteStatement sqliteStatement;

    public SqlStatement(SupportSQLiteStatement statement) {
        this.delegate = statement;
        this.sqliteStatement = statement;
    }

    public void execute() {
        delegate.execute();
    }

    public int executeUpdateDelete() {
        return delegate.executeUpdateDelete();
    }
}
