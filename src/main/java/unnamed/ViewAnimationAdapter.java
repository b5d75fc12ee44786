package unnamed;

/** Hears a view animation's start and end (androidx ViewPropertyAnimatorListenerAdapter). */
public class ViewAnimationAdapter extends androidx.core.view.ViewPropertyAnimatorListenerAdapter {
}
