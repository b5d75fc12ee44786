package unnamed;

import android.graphics.Bitmap;

import java.io.OutputStream;

public class ImageEncoder implements ResourceEncoder {
    public final ResourceEncoder<Bitmap> bitmapEncoder;
    public final ResourceEncoder<AnimatedGif> gifEncoder;
    public ImageEncoder(ResourceEncoder<Bitmap> bitmapEncoder, ResourceEncoder<AnimatedGif> gifEncoder) {
        this.bitmapEncoder = bitmapEncoder;
        this.gifEncoder = gifEncoder;
    }
    @Override
    public boolean encode(Object result, OutputStream outputStream) {
        // result must be a Result wrapping a GifBitmapWrapper; a bitmap resource wins, and the gif
        // resource is encoded only when it is null.
        GifBitmapWrapper gifBitmapWrapper = (GifBitmapWrapper) ((Result) result).get();
        Result<Bitmap> bitmapResource = gifBitmapWrapper.bitmapResource;
        return bitmapResource != null ? this.bitmapEncoder.encode(bitmapResource, outputStream) : this.gifEncoder.encode(gifBitmapWrapper.gifResource, outputStream);
    }
    public String id;
    @Override
    public String getId() {
        // Built once from both encoder ids, bitmap id first, then reused.
        if (this.id == null) {
            this.id = this.bitmapEncoder.getId() + this.gifEncoder.getId();
        }
        return this.id;
    }
}
