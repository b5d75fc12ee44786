/*
 * Lets subclasses supply a table's UPDATE or DELETE SQL and bind an entity through the app's
 * SqlStatement wrapper instead of Room's statement type.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Room's EntityDeletionOrUpdateAdapter for one table; bind() fills the UPDATE of createQuery(). */
public abstract class UpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {

    public UpdateAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public abstract String createQuery();

    public abstract void bind(SqlStatement statement, Object entity);

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Room calls this bind, which wraps the statement and hands it to the subclass's bind.
        bind(new SqlStatement(statement), entity);
    }
}
