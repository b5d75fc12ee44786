package unnamed;

import android.graphics.Bitmap;

/** Holds either a bitmap or a GIF resource of one load. */
public class GifBitmapWrapper {
    public final Result<Bitmap> bitmapResource;
    public final Result<AnimatedGif> gifResource;

    public GifBitmapWrapper(Result<Bitmap> bitmapResource, Result<AnimatedGif> gifResource) {
        this.bitmapResource = bitmapResource;
        this.gifResource = gifResource;
    }
}
