/*
 * Draws a coloured disc over a shader-painted disc, with a white ring around both, all sized from
 * the canvas width. The constructor prepares the three paints, and draw recomputes the ring width
 * on each call and takes the fill colour from the drawable's colour.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;

public class RingDrawable extends ColorDrawable {

    public Paint ringPaint;
    public Paint fillPaint;
    public Paint bg;

    public float ringWidth;

    public RingDrawable(int color) {
        super(color);

        PaintHolder strokeHolder = FavouritePrefs.createPaint();
        Paint.Style style = Paint.Style.STROKE;
        Paint paint = strokeHolder.paint;
        paint.setStyle(style);
        // ringWidth is still 0 here, so the stroke width only gets its real value in draw.
        float width = this.ringWidth;
        paint.setStrokeWidth(width);
        paint.setColor(Color.WHITE);
        this.ringPaint = strokeHolder.paint;
        PaintHolder fillHolder = FavouritePrefs.createPaint();
        style = Paint.Style.FILL;
        paint = fillHolder.paint;
        paint.setStyle(style);
        paint.setColor(Color.TRANSPARENT);
        this.fillPaint = fillHolder.paint;
        PaintHolder shaderHolder = FavouritePrefs.createPaint();
        Shader tmp = FavouritePrefs.createShader(16);
        paint = shaderHolder.paint;
        paint.setShader(tmp);
        this.bg = shaderHolder.paint;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        float x = canvas.getWidth() / 2.0f;
        float y = x;
        // Example: a 240-wide canvas gives centre 120, ring width 10, inner radius 105, and a ring
        // of radius 110 whose 10-pixel stroke spans 105 to 115.
        this.ringWidth = canvas.getWidth() / 2.0f / 12.0f;
        Paint ringPaint = this.ringPaint;
        ringPaint.setStrokeWidth(ringWidth);
        fillPaint.setColor(getColor());
        float inset = this.ringWidth * 1.5F;
        float innerRadius = x - inset;
        canvas.drawCircle(x, y, innerRadius, bg);
        canvas.drawCircle(x, y, innerRadius, fillPaint);
        canvas.drawCircle(x, y, x - this.ringWidth, ringPaint);
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        // Invalidating makes the new colour appear on the next draw.
        invalidateSelf();
    }
}
