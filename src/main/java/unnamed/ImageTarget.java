package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * A Glide target for a bitmap of a fixed size (Integer.MIN_VALUE: the original size). Subclasses
 * take the loaded bitmap in one of the onResourceReady hooks; each hook is handed it.
 */
public abstract class ImageTarget<Z extends Bitmap> extends SimpleTarget<Z> {

    public ImageTarget(int width, int height) {
        super(width, height);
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
