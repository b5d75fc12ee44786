/*
 * Delegates drawing, alpha, color filter, opacity, frame selection and animation control to the
 * wrapped AnimatedDrawable. It differs from that drawable only in reporting state.side as both its
 * intrinsic width and height. Its ConstantState pairs the wrapped drawable's state with that side,
 * so newDrawable builds a new wrapper around a new wrapped drawable.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Shows a nearly square drawable as a square of the state's side, by drawing the wrapped one. */
public class WrappedDrawable extends AnimatedDrawable {
    public final WrappedDrawableState state;
    public final AnimatedDrawable wrapped;

    /**
     * The state supplies the side to report, and res is not stored.
     */
    public WrappedDrawable(WrappedDrawableState state, AnimatedDrawable wrapped, Resources res) {
        this.state = state;
        this.wrapped = wrapped;
    }

    @Override
    public boolean isEmpty() {
        return wrapped.isEmpty();
    }

    @Override
    public void setFrame(int frame) {
        wrapped.setFrame(frame);
    }

    /**
     * Width and height both return the same side, so layouts size this drawable as a square
     * whatever the wrapped drawable's own intrinsic size.
     */
    @Override
    public int getIntrinsicWidth() {
        return state.side;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.side;
    }

    /**
     * Forwarded on every bounds change so the wrapped drawable draws into exactly this rectangle.
     * Without it, the wrapped drawable keeps whatever bounds it had before.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        wrapped.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        wrapped.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        wrapped.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public void start() {
        wrapped.start();
    }

    @Override
    public void stop() {
        wrapped.stop();
    }

    @Override
    public boolean isRunning() {
        return wrapped.isRunning();
    }

    /**
     * Returns the state this drawable was built with, so drawables made from it get the same side
     * and a fresh wrapped drawable.
     */
    @Override
    public ConstantState getConstantState() {
        return state;
    }

    /** The wrapped drawable's state and the side to show it at. */
    public static class WrappedDrawableState extends ConstantState {
        public final ConstantState wrappedState;
        public final int side;

        public WrappedDrawableState(ConstantState wrappedState, int side) {
            this.wrappedState = wrappedState;
            this.side = side;
        }

        @Override
        public Drawable newDrawable() {
            // The no-argument form passes null resources through to the wrapped state's
            // newDrawable.
            return newDrawable(null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            // The cast requires the wrapped state to produce an AnimatedDrawable; any other
            // drawable type throws ClassCastException.
            return new WrappedDrawable(this, (AnimatedDrawable) wrappedState.newDrawable(res), res);
        }

        @Override
        public int getChangingConfigurations() {
            // Zero declares that this wrapper depends on no configuration changes, regardless of
            // what the wrapped state reports.
            return 0;
        }
    }
}
