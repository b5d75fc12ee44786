/*
 * Image view that always comes out square, its height replaced by the width from the normal
 * measure pass.
 */
package com.app.photovideo.photoeditor.videodownloader.mycusto;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GlImageView extends AppCompatImageView {
    public GlImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a pass giving 320 by 180 ends as 320 by 320, whatever the height spec
        // allowed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth()); //Snap to width
    }
}
