package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * A Glide target for a bitmap of a fixed size (Integer.MIN_VALUE: the original size). Subclasses
 * take the loaded bitmap in one of the onResourceReady hooks; each hook is handed it.
 */
public abstract class ImageTarget<Z extends Bitmap> extends SimpleTarget<Z> {

    /** The view a view target shows its resource in; null for a sized target. */
    public android.view.View view;

    public ImageTarget(int width, int height) {
        super(width, height);
    }

    public ImageTarget(android.view.View view) {
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.view = view;
    }

    /** Hooks of a view target: set the resource as it is, or show it with an animation. */
    public void setResource(Object resource) {
    }

    public void display(Object resource, ResourceAnimation animation) {
        setResource(resource);
    }

    @Override
    public final void onResourceReady(Z resource, final GlideAnimation<? super Z> glideAnimation) {
        ImageTransition<Z> transition = null;
        RequestListener<Z> listener = null;
        if (glideAnimation != null) {
            transition = glideAnimation::animate;
            listener = (current, target) -> glideAnimation.animate(current, target);
        }
        onResourceReady(resource, transition);
        onResourceReady((Object) resource, transition);
        onResourceReady((Object) resource, listener);
    }

    public void onResourceReady(Z resource, ImageTransition<? super Z> transition) {
    }

    public void onResourceReady(Object resource, ImageTransition transition) {
    }

    public void onResourceReady(Object resource, RequestListener listener) {
    }
}
