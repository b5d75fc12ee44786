package unnamed;

/** Hears each frame of a view animation (androidx ViewPropertyAnimatorUpdateListener). */
public interface ViewAnimatorUpdateListener extends androidx.core.view.ViewPropertyAnimatorUpdateListener {
}
