/*
 * Hands out one shared TaskScheduler that runs work on the Android main thread through RxAndroid's
 * scheduler.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;

/** The main (UI) thread scheduler. */
public final class MainThreadScheduler {
    private static TaskScheduler mainThread;

    private MainThreadScheduler() {
    }

    /**
     * Synchronized on the class, so concurrent first calls create just one instance.
     */
    public static synchronized TaskScheduler get() {
        if (mainThread == null) {
            mainThread = new TaskScheduler(AndroidSchedulers.mainThread());
        }
        return mainThread;
    }

    public static TaskScheduler mainThread() {
        return get();
    }
}
