/*
 * Runs a deferred DownloadCallbacks call chosen by kind: 0 passes the payload list to the result
 * callback, and 1 passes it as a DownloadError to the error callback.
 */
package unnamed;

import java.util.List;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
            } else {
                ((DownloadCallbacks) this.owner).errorCallback.onError((DownloadError) this.payload);
            }
        } else {
            ResultCallback resultCallback = ((DownloadCallbacks) this.owner).resultCallback;
            // A null result callback makes kind 0 do nothing.
            if (resultCallback != null) {
                resultCallback.onResult((List) this.payload);
            }

        }
    }

    public CallbackRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
