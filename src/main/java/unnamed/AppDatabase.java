package unnamed;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

/**
 * A Room database of the app. Room.databaseBuilder(...).build() makes the class named
 * "<database class>_Impl" beside it; those classes reach Room through the members below.
 */
public abstract class AppDatabase extends RoomDatabase {
    /** Open callbacks, called with or without the database; none are registered unless a caller adds one. */
    protected List<Callback> mCallbacks;
    protected InvalidationTracker mInvalidationTracker;
    protected SqliteOpenHelper mOpenHelper;

    public AppDatabase() {
        // Video_Data_All_Impl makes Room's own tracker, All_Video_Data_Impl this app's one.
        if (getInvalidationTracker() instanceof InvalidationTracker) {
            mInvalidationTracker = (InvalidationTracker) getInvalidationTracker();
        }
    }

    public abstract static class Callback extends RoomDatabase.Callback {
        public void onCreate() {
        }

        public void onOpen() {
        }
    }

    /**
     * The open helper of the database, made from the app's view of Room's configuration. A
     * database class overrides this form or Room's; each form hands on to the other.
     */
    public SqliteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return new SqliteOpenHelper(createOpenHelper(configuration.base));
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        mOpenHelper = createOpenHelper(new DatabaseConfiguration(configuration));
        return mOpenHelper;
    }

    /** Room's tracker starts on the opened database (called from the *_Impl onOpen). */
    @Override
    public void internalInitInvalidationTracker(androidx.sqlite.db.SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    /** Room's builder; allowMainThreadQueries is applied when build() runs. */
    public static class Builder<T extends AppDatabase> {
        public final RoomDatabase.Builder<T> builder;
        public boolean allowMainThreadQueries;

        public Builder(Context context, Class<T> databaseClass, String name) {
            builder = Room.databaseBuilder(context, databaseClass, name);
        }

        public Builder<T> addMigrations(Migration... migrations) {
            builder.addMigrations(migrations);
            return this;
        }

        public T build() {
            if (allowMainThreadQueries) {
                builder.allowMainThreadQueries();
            }
            return builder.build();
        }
    }
}
