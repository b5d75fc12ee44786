/*
 * Wraps Room's DatabaseConfiguration, copying its context and name and wrapping its open-helper
 * factory in SqliteOpenHelper.Factory. The app's Room classes can then read these members as plain
 * fields.
 */
package unnamed;

import android.content.Context;

/** Room's DatabaseConfiguration with the members the app's Room classes read. */
public class DatabaseConfiguration {
    public final androidx.room.DatabaseConfiguration base;
    public final SqliteOpenHelper.Factory factory;
    public final Context context;
    public final String name;

    public DatabaseConfiguration(androidx.room.DatabaseConfiguration base) {
        this.base = base;
        this.factory = new SqliteOpenHelper.Factory(base.sqliteOpenHelperFactory);
        this.context = base.context;
        this.name = base.name;
    }
}
