/*
 * Lets code typed against this interface accept any androidx SupportSQLiteDatabase. wrap returns
 * null, or an object that already has this type, as it is. Otherwise it builds a dynamic proxy
 * whose handler forwards each interface call to the wrapped database.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** androidx's SupportSQLiteDatabase under the name the Room classes of the app use. */
public interface SupportSQLiteDatabase extends androidx.sqlite.db.SupportSQLiteDatabase {

    /** The given database under this name; every call goes to it. */
    static SupportSQLiteDatabase wrap(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        if (db == null || db instanceof SupportSQLiteDatabase) {
            return (SupportSQLiteDatabase) db;
        }
        return (SupportSQLiteDatabase) Proxy.newProxyInstance(SupportSQLiteDatabase.class.getClassLoader(),
                new Class<?>[]{SupportSQLiteDatabase.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // A proxy sends only equals, hashCode and toString from Object to its
                        // handler, and here they are answered by the proxy's identity instead of
                        // the database's. Two wraps of one database are therefore not equal.
                        if (method.getDeclaringClass() == Object.class) {
                            switch (method.getName()) {
                                case "equals":
                                    return proxy == args[0];
                                case "hashCode":
                                    return System.identityHashCode(proxy);
                                default:
                                    // The only Object method left to reach this branch is
                                    // toString.
                                    return "SupportSQLiteDatabase(" + db + ")";
                            }
                        }
                        try {
                            return method.invoke(db, args);
                        } catch (InvocationTargetException e) {
                            // Unwrapping the reflective wrapper lets callers see the database's
                            // own exception, such as an SQLException, as if they had called it
                            // directly.
                            throw e.getCause();
                        }
                    }
                });
    }
}
