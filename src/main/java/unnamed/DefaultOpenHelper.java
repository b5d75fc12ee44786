/*
 * Builds a SupportSQLiteOpenHelper from the framework factory for the given context, name and
 * callback, and forwards each OpenHelper call to it unchanged. The delegate opens the database
 * only when a writable or readable database is first requested, so construction does not touch the
 * file.
 */
package unnamed;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/** The platform SQLite open helper for a named database and its callback. */
public class DefaultOpenHelper implements OpenHelper {
    public final SupportSQLiteOpenHelper delegate;

    public DefaultOpenHelper(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
        // Only context, name and callback go into the configuration. The callback's create and
        // upgrade hooks run when the delegate first opens the file.
        delegate = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration
                .builder(context).name(name).callback(callback).build());
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return delegate.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return delegate.getReadableDatabase();
    }

    @Override
    public void close() {
        delegate.close();
    }
}
