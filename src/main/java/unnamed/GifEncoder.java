/*
 * Stores an animated GIF in the cache by writing its raw bytes, unchanged, to the output stream
 * the cache opens.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** Writes a GIF's bytes to the cache. */
public class GifEncoder implements ResourceEncoder<AnimatedGif> {
    public final BitmapPool bitmapPool;

    public GifEncoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean encode(Result<AnimatedGif> resource, OutputStream outputStream) {
        try {
            // The GIF's whole byte array goes out in one write; a failed write returns false
            // rather than throwing.
            outputStream.write(resource.get().data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public String getId() {
        return "";
    }
}
