/*
 * Chainable wrapper over a view's ViewPropertyAnimator that holds the view weakly, so each call
 * does nothing once the view is gone. Animator callbacks are bridged to ViewAnimatorListener.
 * Below Jelly Bean, the caller's listener is parked in a view tag and TagListener dispatches to
 * it; TagListener also runs one-shot start and end actions and restores a saved layer type. The
 * update listener is installed only from KitKat on.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewPropertyAnimatorHelper {
    /**
     * One-shot actions: TagListener clears each field before running it, so an action runs at most
     * once.
     */
    public Runnable endAction = null;
    public Runnable startAction = null;
    /**
     * -1 means no saved layer type; any other value is applied back to the view when the animation
     * ends.
     */
    public int layerType = -1;
    public WeakReference<View> viewRef;

    public static class TagListener implements ViewAnimatorListener {
        /**
         * Set after an end is dispatched and reset on start.
         */
        public boolean endHandled;
        public ViewPropertyAnimatorHelper owner;

        public TagListener(ViewPropertyAnimatorHelper viewPropertyAnimatorHelper) {
            this.owner = viewPropertyAnimatorHelper;
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewAnimatorListener listener = null;
            Object tag;
            // Restores the saved layer type and resets it to -1 so a later end does not reapply
            // it.
            if (this.owner.layerType > -1) {
                view.setLayerType(this.owner.layerType, null);
                this.owner.layerType = -1;
            }
            // From Jelly Bean on this is always true; on older releases only the first end after a
            // start is processed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN || !this.endHandled) {
                if (this.owner.endAction != null) {
                    Runnable runnable = this.owner.endAction;
                    // Cleared before running, so neither an action that starts another animation
                    // nor a repeated end callback can run it twice.
                    this.owner.endAction = null;
                    runnable.run();
                }
                // Same tag key that setListener2 stores the caller's listener under.
                tag = view.getTag(2113929216);
                if (tag instanceof ViewAnimatorListener) {
                    listener = (ViewAnimatorListener) tag;
                }
                if (listener != null) {
                    listener.onAnimationEnd(view);
                }
                this.endHandled = true;
            }
        }

        @Override
        public void onAnimationCancel(View view) {
            // Cancel only forwards to the tagged listener; actions and layer restoring are left to
            // onAnimationEnd.
            Object tag = view.getTag(2113929216);
            ViewAnimatorListener listener = tag instanceof ViewAnimatorListener ? (ViewAnimatorListener) tag : null;
            if (listener != null) {
                listener.onAnimationCancel(view);
            }
        }

        @Override
        public void onAnimationStart(View view) {
            ViewAnimatorListener listener = null;
            Object tag;
            this.endHandled = false;
            if (this.owner.layerType > -1) {
                // Any saved type switches the view to a hardware layer for the run, and the saved
                // value is what onAnimationEnd puts back. Example: a saved 0 is above -1, so the
                // view uses a hardware layer during the run and gets 0 afterwards.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            if (this.owner.startAction != null) {
                Runnable runnable = this.owner.startAction;
                this.owner.startAction = null;
                runnable.run();
            }
            tag = view.getTag(2113929216);
            if (tag instanceof ViewAnimatorListener) {
                listener = (ViewAnimatorListener) tag;
            }
            if (listener != null) {
                listener.onAnimationStart(view);
            }
        }
    }

    public ViewPropertyAnimatorHelper(View view) {
        this.viewRef = new WeakReference(view);
    }

    public ViewPropertyAnimatorHelper setDuration2(long j) {
        // Null once the view is collected; the property is then skipped, but this is still
        // returned for chaining.
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(j);
        }
        return this;
    }

    public ViewPropertyAnimatorHelper translationY2(float f) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().translationY(f);
        }
        return this;
    }

    public ViewPropertyAnimatorHelper alpha2(float f) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().alpha(f);
        }
        return this;
    }

    /**
     * Returns void, so it ends a chain.
     */
    public void cancel2() {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public ViewPropertyAnimatorHelper setListener2(final ViewAnimatorListener listener) {
        final View view = (View) this.viewRef.get();
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                applyListener(view, listener);
            } else {
                // Older platforms: keep the listener in a view tag and dispatch through TagListener.
                view.setTag(2113929216, listener);
                // TagListener reads and clears this helper's actions and layer type.
                applyListener(view, new TagListener(this));
            }
        }
        return this;
    }

    public final void applyListener(final View view, final ViewAnimatorListener listener) {
        // A null listener removes any listener set earlier.
        if (listener != null) {
            // Each callback passes the view captured here, not the Animator.
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    listener.onAnimationCancel(view);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    listener.onAnimationEnd(view);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    listener.onAnimationStart(view);
                }
            });
        } else {
            view.animate().setListener(null);
        }
    }

    public ViewPropertyAnimatorHelper setUpdateListener2(final ViewAnimatorUpdateListener listener) {
        final View view = (View) this.viewRef.get();
        // Without the view, or below KitKat, nothing is installed.
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return this;
        }
        ValueAnimator.AnimatorUpdateListener animatorUpdateListener;
        if (listener != null) {
            // Requires the listener to be a ContainerHost.UpdateListener, or a ClassCastException
            // occurs on the first frame. Each frame invalidates the parent of that listener's
            // container, not the animated view.
            animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    ((View) ((ContainerHost.UpdateListener) listener).outer.container.getParent()).invalidate();
                }
            };
        } else {
            animatorUpdateListener = null;
        }
        // Passing null here clears a previously set update listener.
        view.animate().setUpdateListener(animatorUpdateListener);
        return this;
    }
}
