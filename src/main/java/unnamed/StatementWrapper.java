package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

/** A compiled statement as the favourites code names it: statement and program are the statement. */
public class StatementWrapper extends SqlStatement {
    public final SupportSQLiteStatement statement;
    public final SupportSQLiteStatement program;

    public StatementWrapper(SupportSQLiteStatement statement) {
        super(statement);
        this.statement = statement;
        this.program = statement;
    }
}
