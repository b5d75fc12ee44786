/*
 * Hands out one Glide RequestManager tied to the application context, built with a lifecycle that
 * starts each listener at once and has no child managers, so it is not bound to any activity's
 * lifecycle. Every with overload funnels into the one synchronized method.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * The app's image loads: a Glide 3 request manager for the application. Glide's own with() is not
 * used, as it looks for support-library fragments that an androidx app does not have.
 */
public final class ImageLoader {

    private static RequestManager requestManager;
    private static Context managerContext;

    private ImageLoader() {
    }

    public static synchronized RequestManager with(Context context) {
        // Falls back to the passed context when getApplicationContext() gives null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The manager is rebuilt only when none exists or the application context differs from the
        // one it was built for; otherwise every caller gets the same instance.
        if (requestManager == null || managerContext != app) {
            Lifecycle lifecycle = new Lifecycle() {
                @Override
                public void addListener(LifecycleListener listener) {
                    // Calls onStart right away, so each listener, the manager included, starts as
                    // soon as it registers; no stop or destroy is ever sent.
                    listener.onStart();
                }
            };
            RequestManagerTreeNode noChildren = new RequestManagerTreeNode() {
                @Override
                public Set<RequestManager> getDescendants() {
                    // An empty set means tree-wide operations reach no descendant managers.
                    return Collections.emptySet();
                }
            };
            requestManager = new RequestManager(app, lifecycle, noChildren);
            managerContext = app;
        }
        return requestManager;
    }

    /**
     * The cast picks the Context overload, so this does not call itself.
     */
    public static RequestManager with(Activity activity) {
        return with((Context) activity);
    }

    public static RequestManager with(FragmentActivity activity) {
        return with((Context) activity);
    }

    public static RequestManager withActivity(Activity activity) {
        return with((Context) activity);
    }

    public static RequestManager withContext(Context context) {
        return with(context);
    }
}
