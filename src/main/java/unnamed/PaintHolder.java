package unnamed;

import android.graphics.Paint;

/** An anti-aliased paint a drawable styles. */
public class PaintHolder {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
}
