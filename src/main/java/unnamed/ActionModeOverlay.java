package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

/** An action-mode overlay view and the animator fading it in. */
public class ActionModeOverlay {
    public View overlay;
    public ViewPropertyAnimatorCompat animator;
}
