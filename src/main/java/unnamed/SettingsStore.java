package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The settings screen's store: the "PREFERENCES" file that holds the browser's bookmark lists. */
public class SettingsStore {
    public final SharedPreferences preferences;

    public SettingsStore(Context context) {
        this.preferences = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
    }
}
