package com.app.photovideo.photoeditor.videodownloader.mycusto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.drawable.NinePatchDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageTransformView;

/**
 * The photo editor's collage: one ImageTransformView per picked photo, laid out on a square of
 * size pixels (the saved picture) and drawn scaled to the view. Photo Grid gives cells that split
 * the square (rows of cells, the photo covering its cell); Free Collage gives the circle setup,
 * each photo fitted inside its cell and turned by its rotation angle. A touch selects the piece
 * under it; the selected piece is drawn last, with its frame and icons.
 */
public class CollageView extends View {
    public final int size;
    public final List<ImageTransformView> pieces = new ArrayList<>();
    public ImageTransformView selected;

    public CollageView(Context context, List<Bitmap> photos, boolean free, int size) {
        super(context);
        this.size = size;
        Bitmap startIcon = BitmapFactory.decodeResource(getResources(), R.drawable.collage_start);
        Bitmap endIcon = BitmapFactory.decodeResource(getResources(), R.drawable.collage_end);
        NinePatchDrawable shadow = (NinePatchDrawable) getResources().getDrawable(R.drawable.collage_shadow, null);
        float gap = size / 80f;
        int count = photos.size();
        int rows = Math.round((float) Math.sqrt(count));
        for (int row = 0; row < rows; row++) {
            int first = row * count / rows;
            int end = (row + 1) * count / rows;
            float top = size * row / (float) rows + gap;
            float bottom = size * (row + 1) / (float) rows - gap;
            for (int i = first; i < end; i++) {
                float left = size * (i - first) / (float) (end - first) + gap;
                float right = size * (i + 1 - first) / (float) (end - first) - gap;
                PointF[] cell = {new PointF(left, top), new PointF(right, top),
                        new PointF(right, bottom), new PointF(left, bottom)};
                ImageTransformView piece = new ImageTransformView(cell, photos.get(i), null, 0, 0, free,
                        i % ImageTransformView.rotationAngles.length, startIcon, endIcon, size);
                piece.setShadowDrawable(shadow);
                pieces.add(piece);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.scale(getWidth() / (float) size, getHeight() / (float) size);
        for (ImageTransformView piece : pieces) {
            if (piece != selected) {
                drawPiece(canvas, piece);
            }
        }
        if (selected != null) {
            drawPiece(canvas, selected);
            // Then its frame and icons around the whole photo, which still shows only in its cell.
            Path photo = new Path();
            photo.addRect(0, 0, selected.imageWidth, selected.imageHeight, Path.Direction.CW);
            photo.transform(selected.imageMatrix);
            canvas.clipPath(photo, Region.Op.DIFFERENCE);
            selected.draw(canvas, true, false);
        }
    }

    /** A cell's photo is clipped to its cell; a free piece shows whole. */
    public void drawPiece(Canvas canvas, ImageTransformView piece) {
        canvas.save();
        if (!piece.circle) {
            canvas.clipPath(piece.clipPath);
        }
        piece.draw(canvas, false, false);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) (event.getX() * size / getWidth());
            int y = (int) (event.getY() * size / getHeight());
            selected = null;
            for (ImageTransformView piece : pieces) {
                if (piece.hitRegion.contains(x, y)) {
                    selected = piece;
                }
            }
            invalidate();
        }
        return true;
    }
}
