package unnamed;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** An androidx open helper under the name the Room classes of the app use: every call goes to it. */
public class SqliteOpenHelper implements SupportSQLiteOpenHelper {
    public final SupportSQLiteOpenHelper base;

    public SqliteOpenHelper(SupportSQLiteOpenHelper base) {
        this.base = base;
    }

    @Override
    public String getDatabaseName() {
        return base.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        base.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return SupportSQLiteDatabase.wrap(base.getWritableDatabase());
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return SupportSQLiteDatabase.wrap(base.getReadableDatabase());
    }

    @Override
    public void close() {
        base.close();
    }

    /** The context, file name and open callback of a database to open. */
    public static class Config {
        public final Context context;
        public final String name;
        public final SupportSQLiteOpenHelper.Callback callback;

        public Config(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    /** Opens helpers through the androidx factory it wraps. */
    public static class Factory {
        public final SupportSQLiteOpenHelper.Factory base;

        public Factory(SupportSQLiteOpenHelper.Factory base) {
            this.base = base;
        }

        public SqliteOpenHelper create(Config config) {
            return new SqliteOpenHelper(base.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                    .name(config.name).callback(config.callback).build()));
        }
    }
}
