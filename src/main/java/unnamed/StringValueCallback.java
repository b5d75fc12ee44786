/*
 * Casts each received value to String and passes it to the wrapped callback; if that callback is
 * null, the value is dropped.
 */
package unnamed;

import android.webkit.ValueCallback;

public class StringValueCallback implements ValueCallback {

    public final ValueCallback callback;

    public StringValueCallback(WebViewBridge bridge, ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(Object value) {
        String result = (String) value;
        ValueCallback callback = this.callback;
        if (callback != null) {
            callback.onReceiveValue(result);
        }

    }
}
