/*
 * Decodes a GIF source by reading the stream to its end into memory and wrapping the bytes in an
 * AnimatedGif, the same bytes the encoder later writes out as they are.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a GIF stream whole. */
public class GifStreamDecoder implements ResourceDecoder<InputStream, AnimatedGif> {
    public final Context context;
    public final BitmapPool bitmapPool;

    public GifStreamDecoder(Context context, BitmapPool bitmapPool) {
        this.context = context;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Result<AnimatedGif> decode(InputStream source, int width, int height) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        // Copies in 8 KB chunks until read returns -1 at end of stream; only the count read each
        // time is written, so a short final chunk adds no stale bytes.
        while ((read = source.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        AnimatedGif gif = new AnimatedGif(bytes.toByteArray());
        // The Result hands back the same AnimatedGif on every get().
        return () -> gif;
    }

    @Override
    public String getId() {
        return "";
    }
}
