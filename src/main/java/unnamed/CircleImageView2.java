/*
 * Circular ImageView whose background is a colored oval ShapeDrawable. On Lollipop and later, the
 * shadow comes from view elevation. On older versions, the inner ShadowOval draws a
 * radial-gradient ring and the view grows by the shadow radius on every side to make room for it.
 * Animation start and end callbacks are forwarded to an optional animationListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

public class CircleImageView2 extends ImageView {




    /**
     * Optional; when null, the animation callbacks only run the ImageView defaults.
     */
    public Animation.AnimationListener animationListener;
    public int shadowRadius;

    public CircleImageView2(Context context, int color) {
        super(context);
        ShapeDrawable circle;
        // All offsets scale with density. At density 2, the y offset is (int) 3.5 = 3,
        // shadowRadius is 7 and the elevation is 8.
        final float density = getContext().getResources().getDisplayMetrics().density;
        final int shadowYOffset = (int) (1.75f * density);
        final int shadowXOffset = (int) (0f * density);
        shadowRadius = (int) (3.5f * density);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circle = new ShapeDrawable(new OvalShape());
            // Lollipop and later set an elevation of 4 density-scaled units and draw no shadow of
            // their own.
            ViewCompat.setElevation(this, 4f * density);
        } else {
            ShadowOval oval = new ShadowOval(shadowRadius);
            circle = new ShapeDrawable(oval);
            // Before Lollipop, setShadowLayer on non-text drawing needs a software layer on
            // hardware-accelerated views.
            setLayerType(View.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    0x1E000000);
            final int padding = shadowRadius;

            // Padding by shadowRadius keeps the image inside the ring that ShadowOval leaves for
            // the shadow.
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setColor(color);
        ViewCompat.setBackground(this, circle);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        // Called after super so the ImageView's own handling runs first.
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Adds shadowRadius on each side, e.g. 7 px per side gives 14 px extra in width and
            // height. This matches the padding set in the constructor.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight()
                    + shadowRadius * 2);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only recolors the oval's paint and never calls super, so the circle shape stays. Any
        // other background is left unchanged.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    /**
     * Oval that paints a gradient ring behind the fill. It is used only on pre-Lollipop versions.
     */
    public class ShadowOval extends OvalShape {
        public RadialGradient gradient;
        public Paint paint;

        public ShadowOval(int shadowRadius) {
            super();
            paint = new Paint();
            // Writes the radius back into the enclosing view's field. updateGradient and draw read
            // it from there.
            CircleImageView2.this.shadowRadius = shadowRadius;
            // rect() is still empty at construction, so the first gradient is centred at 0.
            // onResize rebuilds it once the real size is known.
            updateGradient((int) rect().width());
        }

        @Override
        public void onResize(float width, float height) {
            super.onResize(width, height);
            updateGradient((int) width);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = CircleImageView2.this.getWidth();
            final int viewHeight = CircleImageView2.this.getHeight();
            // The outer circle uses this class's gradient paint at the full half-width. The inner
            // circle uses the drawable's color paint, shrunk by shadowRadius, so the gradient
            // shows as a ring around it.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2), this.paint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2) - shadowRadius, paint);
        }

        public final void updateGradient(int diameter) {
            final int center = diameter / 2;
            // The gradient goes from a translucent black at the centre to transparent at
            // shadowRadius. With null offsets, the two colors are spread evenly.
            final int[] colors = new int[]{0x3D000000, 0};
            final float[] offsets = null;
            gradient = new RadialGradient(center, center, shadowRadius, colors, offsets,
                    Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }
    }
}
