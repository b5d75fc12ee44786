/*
 * Static pass-throughs that read and set a view's transition name through ViewCompat, which
 * handles platform levels where View lacks these calls.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Transition-name access (androidx ViewCompat). */
public final class ViewCompatHelper {
    public static String getTransitionName(View view) {
        return ViewCompat.getTransitionName(view);
    }

    public static void setTransitionName(View view, String name) {
        ViewCompat.setTransitionName(view, name);
    }
}
