/*
 * Holds a Context and a string in final fields; with no equals override, instances compare by
 * identity.
 */
package unnamed;

import android.content.Context;

public class ContextStringKey implements Keys.Key {
    public final Context context;
    public final String key;

    public ContextStringKey(Context context, String key) {
        this.context = context;
        this.key = key;
    }
}
