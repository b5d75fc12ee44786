/*
 * Fades a newly loaded drawable in over the one an image view already shows, or passes the load to
 * the delegate listener when the view shows nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class CrossFadeTransitionFactory<T extends Drawable> implements RequestListener<T> {

    public final RequestListener<T> delegate;
    public final int duration;

    public CrossFadeTransitionFactory(RequestListener<T> delegate, int duration) {
        this.delegate = delegate;
        this.duration = duration;
    }

    @Override
    public boolean transition(T resource, RequestListener.Target target) {
        boolean handled = false;
        // target must be an ImageTarget whose view is an ImageView, or the casts throw.
        Drawable current = ((ImageView) ((ImageTarget) target).view).getDrawable();

        if (current != null) {
            handled = true;
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{current, resource});
            transitionDrawable.setCrossFadeEnabled(true);
            transitionDrawable.startTransition(duration);
            ((ImageView) ((ImageTarget) target).view).setImageDrawable(transitionDrawable);
        } else {
            delegate.transition(resource, target);
        }
        // true only when the fade ran here; after delegating this returns false whatever the
        // delegate returned.
        return handled;
    }
}
