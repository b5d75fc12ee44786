package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;

/** A transition from the drawable a target shows to a newly loaded one (Glide's GlideAnimation). */
public interface RequestListener<R> {

    /** Returns true when it set the resource on the target itself. */
    boolean transition(R current, Target target);

    interface Target extends GlideAnimation.ViewAdapter {
    }
}
