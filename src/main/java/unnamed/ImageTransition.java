package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;

/** The animation Glide hands to a target with a loaded resource. */
public interface ImageTransition<R> {

    /** Returns true when it set the resource on the view itself. */
    boolean animate(R current, GlideAnimation.ViewAdapter adapter);
}
