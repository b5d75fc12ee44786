package unnamed;

/** The shared INSERT of an InsertionAdapter, bound from an entity by that adapter. */
public class EntityInsertStatement extends SharedStatement {
    public final InsertionAdapter adapter;

    public EntityInsertStatement(AppDatabase database, InsertionAdapter adapter) {
        super(database, adapter.createQuery());
        this.adapter = adapter;
    }

    public void bind(StatementWrapper statement, BookmarkEntity entity) {
        adapter.bind(statement, entity);
    }
}
