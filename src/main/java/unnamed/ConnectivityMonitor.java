/*
 * Watches the device's network state with a connectivity broadcast receiver registered on the
 * application context. When the state flips from disconnected to connected, it pauses each
 * unfinished request in the listener's request tracker and then either restarts it or queues it as
 * pending. onStart samples the current state before registering, and onStop unregisters. The
 * isRegistered flag makes repeated onStart or onStop calls do nothing. The listener given to the
 * constructor must be a RequestManager.ConnectivityListener, because the receiver casts it to that
 * type.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityMonitor implements NetworkMonitor {
  public final Context appContext;
  public final NetworkMonitor.Listener listener;
  /**
   * True between a registering onStart and the next onStop; it guards against registering twice or
   * unregistering a receiver that was never registered.
   */
  public boolean isRegistered;
  /**
   * Last sampled network state, set by onStart and updated by each broadcast.
   */
  public boolean isConnected;

  public final BroadcastReceiver connectivityReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          // Keeps the previous value so only real transitions act; a broadcast with an unchanged
          // state does nothing.
          boolean wasConnected = isConnected;
          isConnected = isNetworkConnected(context);

          if (wasConnected != isConnected) {
            RequestManager.ConnectivityListener connectivityListener =
                (RequestManager.ConnectivityListener) listener;
            // Losing the connection does nothing; only regaining it triggers the restart below.
            if (isConnected) {
              // Restart every request that has neither completed nor been cancelled
              RequestTracker requestTracker = connectivityListener.tracker;
              for (ImageRequest request : CommonUtils.getSnapshot(requestTracker.requests)) {
                if (!request.isComplete() && !request.isCancelled()) {
                  // Each unfinished request is paused first, then begun again at once, or added to
                  // pendingRequests while the tracker itself is paused.
                  request.pause();
                  if (!requestTracker.isPaused) {
                    request.begin();
                    continue;
                  }
                  requestTracker.pendingRequests.add(request);
                }
              }
            }
          }
        }
      };

  public ConnectivityMonitor(Context context, NetworkMonitor.Listener listener) {
    // Both register and unregister use this application context, so the pair always runs on the
    // same context whatever context the caller passed.
    this.appContext = context.getApplicationContext();
    this.listener = listener;
  }

  public final boolean isNetworkConnected(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // No active network (null info) counts as disconnected.
    return networkInfo != null && networkInfo.isConnected();
  }

  @Override
  public void onStart() {
    if (!isRegistered) {
      // Seeds the state before registering, so the first broadcast only acts if the state really
      // differs from this sample.
      isConnected = isNetworkConnected(appContext);

      IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
      appContext.registerReceiver(connectivityReceiver, filter);
      isRegistered = true;
    }
  }

  @Override
  public void onStop() {
    if (isRegistered) {
      appContext.unregisterReceiver(connectivityReceiver);
      isRegistered = false;
    }
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }
}
