package unnamed;

import android.graphics.Bitmap;

import java.io.OutputStream;

public class ImageEncoder implements cs {
    public final cs<Bitmap> bitmapEncoder;
    public final cs<aw> gifEncoder;
    public ImageEncoder(cs<Bitmap> resourceEncoder, cs<aw> resourceEncoder2) {
        this.bitmapEncoder = resourceEncoder;
        this.gifEncoder = resourceEncoder2;
    }
    @Override
    public boolean a(Object result, OutputStream outputStream) {
        // result must be a Result wrapping a jw; a bitmap resource wins, and the gif resource is
        // encoded only when it is null.
        jw gifBitmapWrapper = (jw) ((Result) result).get();
        Result<Bitmap> bitmapResource = gifBitmapWrapper.bitmapResource;
        return bitmapResource != null ? this.bitmapEncoder.a(bitmapResource, outputStream) : this.gifEncoder.a(gifBitmapWrapper.gifResource, outputStream);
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
