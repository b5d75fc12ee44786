/*
 * Lets a Room insertion adapter bind its values through SqlStatement instead of
 * SupportSQLiteStatement.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Room's EntityInsertionAdapter for one table; bind() fills the INSERT of createQuery(). */
public abstract class InsertionAdapter extends EntityInsertionAdapter<Object> {

    public InsertionAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public abstract String createQuery();

    public abstract void bind(SqlStatement statement, Object entity);

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Room calls this for each entity it inserts; the statement is wrapped and handed, with
        // the entity, to the subclass's bind.
        bind(new SqlStatement(statement), entity);
    }
}
