/*
 * Provider whose result comes from the static app context, not from the held module.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Supplies the default SharedPreferences of the static AppModule.appContext; module is only
 * null-checked.
 */
public final class SharedPreferencesProvider implements Supplier {

    public final AppModule module;

    public SharedPreferencesProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (module == null) {
            // Throwing null raises a NullPointerException when no module was supplied.
            throw null;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppModule.appContext);
        // Ensures get() never hands back null, reporting the provider contract in the message.
        NullCheck.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }
}
