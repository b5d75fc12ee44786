/*
 * Reacts to the delegate's overlay animation. At the start it shows the overlay, sends an
 * accessibility window-state event and asks the parent to re-apply insets. At the end it sets the
 * overlay fully opaque and detaches itself from the animator.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.ViewCompat;

public class ViewAnimationListener extends ViewAnimationAdapter {
    public final ActionModeOverlay delegate;
    public ViewAnimationListener(ActionModeOverlay delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAnimationEnd(View view) {
        delegate.overlay.setAlpha(1.0f);
        delegate.animator.setListener(null);
        delegate.animator = null;
    }

    @Override
    public void onAnimationStart(View view) {
        delegate.overlay.setVisibility(View.VISIBLE);
        delegate.overlay.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        // Insets are requested only when the parent is itself a View.
        if (delegate.overlay.getParent() instanceof View) {
            ViewCompat.requestApplyInsets((View) delegate.overlay.getParent());
        }
    }
}
