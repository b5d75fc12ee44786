package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** A drawable that may run frames (Glide's GlideDrawable). */
public abstract class AnimatedDrawable extends Drawable implements Animatable {
    /** True when there is nothing to draw. */
    public abstract boolean isEmpty();

    /** Sets the frame to show; -1 is the first. */
    public abstract void setFrame(int frame);
}
