/*
 * Lets migrations be written against the app's SupportSQLiteDatabase wrapper: Room calls the final
 * framework migrate, which wraps the database for the abstract overload.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** A Room schema migration from startVersion to endVersion. */
public abstract class Migration extends androidx.room.migration.Migration {

    public Migration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public abstract void migrate(unnamed.SupportSQLiteDatabase database);

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        migrate(unnamed.SupportSQLiteDatabase.wrap(database));
    }
}
