/*
 * A seek bar that remembers the last thumb drawable passed to setThumb so callers can read it back
 * through getSeekBarThumb.
 */
package com.app.photovideo.photoeditor.videodownloader.mycusto;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class ProgressIdea extends AppCompatSeekBar {
   public Drawable thumb;

    public ProgressIdea(Context context) {
        super(context);
    }

    public Drawable getSeekBarThumb() {
        return thumb;
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        // The field has no initializer, so a thumb set while a superclass constructor runs is kept
        // rather than reset afterwards.
        this.thumb = thumb;
    }


    public ProgressIdea(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ProgressIdea(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
