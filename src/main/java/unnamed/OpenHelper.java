package unnamed;

/** A database's open helper (androidx SupportSQLiteOpenHelper, with its Factory and Configuration). */
public interface OpenHelper extends androidx.sqlite.db.SupportSQLiteOpenHelper {
}
