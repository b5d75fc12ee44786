package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * A Glide target of a fixed size (Integer.MIN_VALUE: the original size) for a drawable load whose
 * taker wants a Bitmap: the loaded drawable's bitmap (a GIF's first frame) is handed to
 * onResourceReady. No transition is handed on, as this target has no view to animate.
 */
public abstract class SizedTarget<T> extends SimpleTarget<GlideDrawable> {

    public SizedTarget(int width, int height) {
        super(width, height);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        onResourceReady((T) toBitmap(resource), null);
    }

    public abstract void onResourceReady(T resource, RequestListener<? super T> transition);

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof GlideBitmapDrawable) {
            return ((GlideBitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof GifDrawable) {
            return ((GifDrawable) drawable).getFirstFrame();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
