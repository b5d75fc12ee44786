/*
 * Declares converting a View to JSON and filling a View back from JSON.
 */
package unnamed;

import android.view.View;

import org.json.JSONObject;

public interface ViewJsonConverter {

    public JSONObject toJson(View view);

    public void populate(View view, JSONObject json, Callback callback,
            boolean ignoreIds);

    public interface Callback {}
}
