/*
 * Wraps a Glide request builder: into() applies any placeholder, starts the load into the view and
 * keeps the started request, so the status checks and pause or begin can act on it later.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

/** A Glide image load whose placeholder is set through a public field before into(). */
public class ImageRequest {
    public final DrawableRequestBuilder<?> request;
    public Drawable placeholder;

    public ImageRequest(DrawableRequestBuilder<?> request) {
        this.request = request;
    }

    public Target<GlideDrawable> into(ImageView view) {
        // The placeholder must be set before into(); a change made afterwards has no effect on
        // this load.
        if (placeholder != null) {
            request.placeholder(placeholder);
        }
        Target<GlideDrawable> target = request.into(view);
        // Until into() runs, started is null, so isComplete and isCancelled return false and pause
        // and begin do nothing.
        started = target.getRequest();
        return target;
    }

    /** The Glide request into() started; the connectivity monitor restarts it. */
    public com.bumptech.glide.request.Request started;

    public boolean isComplete() {
        return started != null && started.isComplete();
    }

    public boolean isCancelled() {
        return started != null && started.isCancelled();
    }

    public void pause() {
        if (started != null) {
            started.pause();
        }
    }

    public void begin() {
        if (started != null) {
            started.begin();
        }
    }
}
