/*
 * Shows an AnimatedDrawable in an ImageView and keeps it playing between onStart and onStop.
 * display wraps a nearly square drawable in a nearly square view in a WrappedDrawable sized to the
 * view width. It then lets an optional animation put the drawable in place, setting it directly
 * otherwise.
 */
package unnamed;

import android.widget.ImageView;

public class ImageViewTarget extends ImageTarget {
    /**
     * Passed to setFrame on each display; this class never changes it from -1.
     */
    public int currentFrame = -1;

    public AnimatedDrawable currentDrawable;

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Object obj) {
        AnimatedDrawable drawable = (AnimatedDrawable) obj;
        ((ImageView) view).setImageDrawable(drawable);
    }

    @Override
    public void display(Object drawable, ResourceAnimation animation) {
        AnimatedDrawable animatedDrawable = (AnimatedDrawable) drawable;

        if (animatedDrawable.isEmpty() == false) {
            float itemRatio = animatedDrawable.getIntrinsicWidth() / (float) animatedDrawable.getIntrinsicHeight();
            float viewRatio = ((ImageView) view).getWidth() / (float) ((ImageView) view).getHeight();

            // Both ratios must be within 0.05 of 1, e.g. a 100x104 view gives 0.96, a difference
            // of 0.04, so it qualifies.
            if (Math.abs(viewRatio - 1.f) <= 0.05f && Math.abs(itemRatio - 1.f) <= 0.05f)
                animatedDrawable = new WrappedDrawable(new WrappedDrawable.WrappedDrawableState(animatedDrawable.getConstantState(),
                                                            ((ImageView) view).getWidth()),
                        animatedDrawable, null);
        }

        // A false result from animate means the drawable was not set there, so it is set directly.
        if (animation == null || animation.animate(animatedDrawable, this) == false)
            setResource(animatedDrawable);

        currentDrawable = animatedDrawable;
        animatedDrawable.setFrame(currentFrame);
        animatedDrawable.start();
    }

    @Override
    public void onStart() {
        if (currentDrawable != null) currentDrawable.start();
    }

    @Override
    public void onStop() {
        if (currentDrawable != null) currentDrawable.stop();
    }
}
