package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * The "flower" look of the colour wheel: rings of dots around a white centre. Hue goes round each
 * ring; going outwards the colours saturate up to the middle ring, then darken to black at the rim.
 */
public class Renderer {

    public static class Dot {
        public final float x;
        public final float y;
        public final float radius;
        public final int color;

        Dot(float x, float y, float radius, int color) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.color = color;
        }
    }

    public final List<Dot> dots = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void layout(int width, int height, int density) {
        dots.clear();
        float cx = width / 2f;
        float cy = height / 2f;
        int rings = Math.max(2, density);
        float step = Math.min(cx, cy) / rings;
        for (int ring = 0; ring < rings; ring++) {
            float t = ring / (float) (rings - 1);
            float[] hsv = {0f, Math.min(1f, 2f * t), Math.min(1f, 2f * (1f - t))};
            float r = (ring + 0.5f) * step;
            int count = ring == 0 ? 1 : (int) (2 * Math.PI * r / step);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                hsv[0] = (float) Math.toDegrees(angle);
                float x = ring == 0 ? cx : cx + (float) (r * Math.cos(angle));
                float y = ring == 0 ? cy : cy + (float) (r * Math.sin(angle));
                dots.add(new Dot(x, y, step * 0.45f, Color.HSVToColor(hsv)));
            }
        }
    }

    public void draw(Canvas canvas, int selectedColor) {
        for (Dot dot : dots) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(dot.color);
            canvas.drawCircle(dot.x, dot.y, dot.radius, paint);
            if (dot.color == selectedColor) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dot.radius / 3);
                paint.setColor(Color.GRAY);
                canvas.drawCircle(dot.x, dot.y, dot.radius * 1.2f, paint);
            }
        }
    }

    /** The dot nearest to (x, y), or null when (x, y) is off every dot's ring. */
    public Dot dotAt(float x, float y) {
        Dot nearest = null;
        double best = Double.MAX_VALUE;
        for (Dot dot : dots) {
            double d = Math.hypot(dot.x - x, dot.y - y);
            if (d < best) {
                best = d;
                nearest = dot;
            }
        }
        return nearest != null && best <= nearest.radius * 2 ? nearest : null;
    }
}
