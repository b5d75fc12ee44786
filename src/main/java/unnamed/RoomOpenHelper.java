/*
 * Adapts Room's open helper and schema delegate to the app's own database types. The constructor
 * passes Room the configuration's base together with the callback and both hashes, unchanged. The
 * Callback's final overrides receive Room's androidx database, wrap it as the app's
 * SupportSQLiteDatabase and pass it to the matching abstract method. Subclasses therefore
 * implement only the app-typed versions.
 */
package unnamed;

/** Room's open helper, created from the app's DatabaseConfiguration and Callback. */
public class RoomOpenHelper extends androidx.room.RoomOpenHelper {

    public RoomOpenHelper(DatabaseConfiguration configuration, Callback callback, String identityHash, String legacyHash) {
        super(configuration.base, callback, identityHash, legacyHash);
    }

    /** Room's schema delegate, handed the database under the app's name. */
    public abstract static class Callback extends androidx.room.RoomOpenHelper.Delegate {

        public Callback(int version) {
            // The schema version goes to Room's delegate unchanged.
            super(version);
        }

        public abstract void createAllTables(SupportSQLiteDatabase db);

        public abstract void dropAllTables(SupportSQLiteDatabase db);

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onOpen(SupportSQLiteDatabase db);

        /** Throws when the tables differ from the schema. */
        public abstract void validateMigration(SupportSQLiteDatabase db);

        /**
         * Final, so a subclass cannot skip the wrapping. All five bridges here follow the same
         * pattern: wrap, then call the abstract overload that takes the app's type.
         */
        @Override
        protected final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            createAllTables(SupportSQLiteDatabase.wrap(db));
        }

        @Override
        protected final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
            dropAllTables(SupportSQLiteDatabase.wrap(db));
        }

        @Override
        protected final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            onCreate(SupportSQLiteDatabase.wrap(db));
        }

        @Override
        protected final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
            onOpen(SupportSQLiteDatabase.wrap(db));
        }

        @Override
        protected final void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase db) {
            validateMigration(SupportSQLiteDatabase.wrap(db));
        }
    }
}
