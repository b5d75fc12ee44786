package unnamed;

/** A pool of reusable bitmaps (Glide's BitmapPool). */
public interface BitmapPool extends com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool {
}
