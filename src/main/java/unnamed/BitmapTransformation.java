package unnamed;

import android.graphics.Bitmap;

/** Transforms a bitmap to the size asked for, taking bitmaps from the pool. */
public abstract class BitmapTransformation {
    public final BitmapPool bitmapPool;

    public BitmapTransformation(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    public abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    public abstract String getId();
}
