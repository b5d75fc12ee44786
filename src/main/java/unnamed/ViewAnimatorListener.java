package unnamed;

/** Hears a view animation start, end and cancel (androidx ViewPropertyAnimatorListener). */
public interface ViewAnimatorListener extends androidx.core.view.ViewPropertyAnimatorListener {
}
