/*
 * Draws the three-bar menu icon and its arrow form, morphing between them by progress, with its
 * look read from the theme's drawer-arrow attributes. The constructor reads color, stroke
 * thickness, spin flag, bar gap, size and the bar and arrow lengths once. draw passes each
 * bar-state value and arrow-state value with progress to interpolate, builds one path of three
 * strokes around the origin, then translates and rotates the canvas according to direction, the
 * layout direction and flipped. Color, alpha and filter changes go to the shared paint and
 * invalidate the drawable.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawerArrowDrawable extends Drawable {
    /**
     * 45 degrees in radians; it is the arrow-head angle passed to interpolate in draw and also
     * sets sideOffset.
     */
    public static final float ARROW_ANGLE = ((float) Math.toRadians(45.0d));
    public float arrowHeadLength;
    public float arrowShaftLength;
    public float barGap;
    public float barLength;
    public final int drawableSize;
    /**
     * Read by draw: 0 makes its direction flag false, and 1 makes it true. 3 makes it true only
     * under left-to-right layout. Any other value, including this default of 2, makes it true only
     * under right-to-left layout.
     */
    public int direction = 2;
    public boolean flipped = false;
    public final Paint paint = new Paint();
    public final Path path = new Path();
    public float progress;
    /**
     * Half the stroke width times cos 45 degrees; a 2 px stroke gives about 0.707 px. It is
     * recomputed only when the thickness changes.
     */
    public float sideOffset;
    public boolean spinBars;

    /**
     * Every morphing value in draw goes through here, with a as the bar-state value and b as the
     * arrow-state value.
     */
    public static float interpolate(float a, float b, float t) {
        return StringUtils.interpolate(b, a, t, a);
    }

    public DrawerArrowDrawable(Context context) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.MITER);
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setAntiAlias(true);
        // Attributes come from the theme, with drawerArrowStyle and the AppCompat base style as
        // defaults; the array is recycled at the end of the constructor.
        TypedArray a = context.getTheme().obtainStyledAttributes(null, StyleableIds.DrawerArrowToggle, androidx.appcompat.R.attr.drawerArrowStyle, StyleIds.Base_Widget_AppCompat_DrawerArrowToggle);
        setColor(a.getColor(StyleableIds.DrawerArrowToggle_color, 0));
        float thickness = a.getDimension(StyleableIds.DrawerArrowToggle_thickness, 0.0f);
        // Each setting in this constructor only changes state and invalidates when the new value
        // differs from the current one.
        if (this.paint.getStrokeWidth() != thickness) {
            this.paint.setStrokeWidth(thickness);
            this.sideOffset = (float) (((double) (thickness / 2.0f)) * Math.cos((double) ARROW_ANGLE));
            invalidateSelf();
        }
        boolean spin = a.getBoolean(StyleableIds.DrawerArrowToggle_spinBars, true);
        if (this.spinBars != spin) {
            this.spinBars = spin;
            invalidateSelf();
        }
        // Gap, bar length and arrow-head length are rounded to whole pixels; the shaft length is
        // kept exactly as read.
        float gapSize = (float) Math.round(a.getDimension(StyleableIds.DrawerArrowToggle_gapBetweenBars, 0.0f));
        if (gapSize != this.barGap) {
            this.barGap = gapSize;
            invalidateSelf();
        }
        // Pixel size used for both intrinsic width and height; 0 when the theme gives none.
        this.drawableSize = a.getDimensionPixelSize(StyleableIds.DrawerArrowToggle_drawableSize, 0);
        this.barLength = (float) Math.round(a.getDimension(StyleableIds.DrawerArrowToggle_barLength, 0.0f));
        this.arrowHeadLength = (float) Math.round(a.getDimension(StyleableIds.DrawerArrowToggle_arrowHeadLength, 0.0f));
        this.arrowShaftLength = a.getDimension(StyleableIds.DrawerArrowToggle_arrowShaftLength, 0.0f);
        a.recycle();
    }

    public void setColor(int color) {
        if (color != this.paint.getColor()) {
            this.paint.setColor(color);
            invalidateSelf();
        }
    }

    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The flag starts true and the switch clears it case by case; see the direction field for
        // the mapping.
        boolean rtl = true;
        switch (this.direction) {
            case 0:
                rtl = false;
                break;
            case 1:
                break;
            case 3:
                if (DrawableCompat.getLayoutDirection(this) != View.LAYOUT_DIRECTION_LTR) {
                    rtl = false;
                    break;
                }
                break;
            default:
                if (DrawableCompat.getLayoutDirection(this) != View.LAYOUT_DIRECTION_RTL) {
                    rtl = false;
                    break;
                }
                break;
        }
        // Diagonal of a square whose side is arrowHeadLength: for 8 px, sqrt(128) ≈ 11.31 px,
        // whose projections at 45 degrees are 8 px each.
        float arrowWidth = (float) Math.sqrt((double) ((this.arrowHeadLength * this.arrowHeadLength) * 2.0f));
        float headLength = interpolate(this.barLength, arrowWidth, this.progress);
        float shaftLength = interpolate(this.barLength, this.arrowShaftLength, this.progress);
        float canvasTranslate = (float) Math.round(interpolate(0.0f, this.sideOffset, this.progress));
        float angle = interpolate(0.0f, ARROW_ANGLE, this.progress);
        float rotation = interpolate(rtl ? 0.0f : -180.0f, rtl ? 180.0f : 0.0f, this.progress);
        // Horizontal and vertical extents of each head stroke, rounded; with headLength 11.31 at
        // 45 degrees both come to 8.
        float firstLineWidth = (float) Math.round(((double) headLength) * Math.cos((double) angle));
        float secondLineWidth = (float) Math.round(((double) headLength) * Math.sin((double) angle));
        // The path is rebuilt on every draw: one horizontal shaft at y = 0, then two head strokes
        // that start at the shaft's left end and mirror each other at plus and minus lineLength.
        this.path.rewind();
        float lineLength = interpolate(this.barGap + this.paint.getStrokeWidth(), -this.sideOffset, this.progress);
        this.path.moveTo(canvasTranslate + (-shaftLength / 2.0f), 0.0f);
        this.path.rLineTo(shaftLength - (2.0f * canvasTranslate), 0.0f);
        this.path.moveTo(-shaftLength / 2.0f, lineLength);
        this.path.rLineTo(firstLineWidth, secondLineWidth);
        this.path.moveTo(-shaftLength / 2.0f, -lineLength);
        this.path.rLineTo(firstLineWidth, -secondLineWidth);
        this.path.close();
        // save and restore bracket the translate and rotate, so the caller's canvas matrix is
        // unchanged after draw.
        canvas.save();
        float strokeWidth = this.paint.getStrokeWidth();
        float lineEndOffset = bounds.height() - (3.0f * strokeWidth);
        // Vertical centre of the icon, with integer division. For height 48, stroke 2 and gap 6:
        // 48 − 6 = 42, then (int)(42 − 12) = 30, 30 / 4 = 7, and 7 × 2 = 14. So y = 3 + 6 + 14 =
        // 23.
        float y = strokeWidth * 1.5f + this.barGap + (int) (lineEndOffset - (2.0f * this.barGap)) / 4 * 2;
        canvas.translate((float) bounds.centerX(), y);
        // With spinBars set, the rotation follows progress, and its sign comes from flipped XOR
        // the direction flag. Without spinBars, the icon only turns a fixed 180 degrees when the
        // flag is true.
        if (this.spinBars) {
            if (this.flipped ^ rtl) {
                canvas.rotate(-rotation);
            } else {
                canvas.rotate(rotation);
            }
        } else if (rtl) {
            canvas.rotate(180.0f);
        }
        canvas.drawPath(this.path, this.paint);
        canvas.restore();
    }

    public void setAlpha(int alpha) {
        if (alpha != this.paint.getAlpha()) {
            this.paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    /**
     * Unlike color and alpha, a filter change always invalidates, even if the filter is the same.
     */
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    public int getOpacity() {
        // Always reported as translucent, since the stroked lines cover only part of the bounds.
        return PixelFormat.TRANSLUCENT;
    }

    public int getIntrinsicWidth() {
        return this.drawableSize;
    }

    public int getIntrinsicHeight() {
        return this.drawableSize;
    }
}
