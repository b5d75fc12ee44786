/*
 * Bundles the decoders and encoders for animated GIF resources into one load provider. The file
 * decoder wraps the stream decoder, so file and stream sources decode the same way, and the stream
 * decoder and the encoder share one bitmap pool. Each getter returns the same instance built in
 * the constructor.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.InputStream;

public class GifProvider implements LoadProvider<InputStream, AnimatedGif> {

    public final GifStreamDecoder streamDecoder;

    public final FileDecoder<AnimatedGif> fileDecoder;

    public final StreamEncoder sourceEncoder;

    public final GifEncoder encoder;

    public GifProvider(Context context, BitmapPool bitmapPool) {
        this.streamDecoder = new GifStreamDecoder(context, bitmapPool);
        this.fileDecoder = new FileDecoder<>(this.streamDecoder);
        this.encoder = new GifEncoder(bitmapPool);
        this.sourceEncoder = new StreamEncoder();
    }

    @Override
    public ResourceDecoder<File, AnimatedGif> getFileDecoder() {
        return this.fileDecoder;
    }

    @Override
    public ResourceDecoder<InputStream, AnimatedGif> getStreamDecoder() {
        return this.streamDecoder;
    }

    @Override
    public Encoder<InputStream> getSourceEncoder() {
        return this.sourceEncoder;
    }

    @Override
    public ResourceEncoder<AnimatedGif> getEncoder() {
        return this.encoder;
    }
}
