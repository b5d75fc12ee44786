/*
 * Hands out one key per package name, built from the installed version code and kept in a static
 * concurrent map, so later calls for the same package return the same object; for example, version
 * code 42 yields a StringKey of "42".
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ApplicationKeys {
    public static final ConcurrentHashMap<String, BaseKey> keyCache = new ConcurrentHashMap<>();
    public static BaseKey getPackageKey(Context context) {
        String packageName = context.getPackageName();
        BaseKey key = keyCache.get(packageName);
        if (key == null) {
            PackageInfo packageInfo;
            String uuid;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                packageInfo = null;
            }
            if (packageInfo != null) {
                uuid = String.valueOf(packageInfo.versionCode);
            } else {
                // With no package info, a random UUID is used instead, and the cache keeps that
                // key the same for as long as the map lives.
                uuid = UUID.randomUUID().toString();
            }
            StringKey stringKey = new StringKey(uuid);
            // If another thread stored a key first, that key is returned instead, so every caller
            // shares one key.
            BaseKey putIfAbsent = keyCache.putIfAbsent(packageName, stringKey);
            return putIfAbsent != null ? putIfAbsent : stringKey;
        }
        return key;
    }
}
