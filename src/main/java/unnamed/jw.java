package unnamed;

import android.graphics.Bitmap;

/** Holds either a bitmap or a GIF resource of one load. */
public class jw {
    public final Result<Bitmap> bitmapResource;
    public final Result<aw> gifResource;

    public jw(Result<Bitmap> bitmapResource, Result<aw> gifResource) {
        this.bitmapResource = bitmapResource;
        this.gifResource = gifResource;
    }
}
