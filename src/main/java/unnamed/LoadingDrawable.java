package unnamed;

import android.content.Context;
import android.graphics.Paint;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/** A spinning ring (androidx's CircularProgressDrawable) whose ring sizes are set through public fields. */
public class LoadingDrawable extends CircularProgressDrawable {
    public final Ring ring = new Ring();

    public LoadingDrawable(Context context) {
        super(context);
        ring.strokeWidth = getStrokeWidth();
        ring.centerRadius = getCenterRadius();
        ring.paint.setStrokeWidth(ring.strokeWidth);
    }

    /** Applies the ring's sizes, then redraws. */
    @Override
    public void invalidateSelf() {
        // Each setter redraws through here again, so a size is set only while it differs.
        if (ring != null && getStrokeWidth() != ring.strokeWidth) {
            setStrokeWidth(ring.strokeWidth);
        } else if (ring != null && getCenterRadius() != ring.centerRadius) {
            setCenterRadius(ring.centerRadius);
        } else {
            super.invalidateSelf();
        }
    }

    /** The ring's stroke width and radius, and the paint it is drawn with. */
    public static class Ring {
        public float strokeWidth;
        public float centerRadius;
        public final Paint paint = new Paint();

        public Ring() {
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
        }
    }
}
