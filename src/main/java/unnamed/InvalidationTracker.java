package unnamed;

import androidx.room.RoomDatabase;

/** Room's InvalidationTracker of the given tables. */
public class InvalidationTracker extends androidx.room.InvalidationTracker {
    public final RoomDatabase database;

    public InvalidationTracker(RoomDatabase database, String... tableNames) {
        super(database, tableNames);
        this.database = database;
    }

    /** Starts tracking on the opened database (Room's own init, reached through AppDatabase). */
    public void internalInit(SupportSQLiteDatabase db) {
        ((AppDatabase) database).internalInitInvalidationTracker(db);
    }
}
