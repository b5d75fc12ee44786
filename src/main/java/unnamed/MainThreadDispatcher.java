/*
 * Delivers results on the main thread. Each result runs at once unless a delivery is already in
 * progress. In that case the result is posted to the main looper as message 1, and
 * MainThreadCallback delivers it once the current delivery has returned.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThreadDispatcher {
    public boolean dispatching;
    public final Handler mainHandler = new Handler(Looper.getMainLooper(), new MainThreadCallback());

    public static class MainThreadCallback implements Handler.Callback {
        MainThreadCallback() {
        }

        public boolean handleMessage(Message msg) {
            // Any other message code returns false, leaving it to the handler's own handling.
            if (msg.what != 1) {
                return false;
            }
            ((Result) msg.obj).deliver();
            return true;
        }
    }

    public void dispatch(Result<?> result) {
        CommonUtils.assertMainThread();
        // Re-entrant calls are posted to the main looper instead of running nested
        if (this.dispatching) {
            this.mainHandler.obtainMessage(1, result).sendToTarget();
            return;
        }
        this.dispatching = true;
        result.deliver();
        this.dispatching = false;
    }
}
