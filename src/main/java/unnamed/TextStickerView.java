/*
 * Keeps one text sticker's drawing and position in step with its TextData. updateView measures the
 * text into bounds and clamps the TextData's corner inside the layer, and onDraw and the hit tests
 * build the box from that corner and size. onTouchEvent selects through viewSelectedListener,
 * moves the text by changing the TextData and calling updateView, and reports taps and deletes
 * through its listeners. viewSelectedListener must be set before touches arrive, and
 * removeTextListener before the handle can be hit.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws one TextData over the photo, in a layer of viewWidth x viewHeight that the text is kept
 * inside. A touch on the text selects it and drags it; a tap on the text once it is selected asks
 * to edit it; the selected text shows a frame with a delete handle at its top right (the part of
 * the handle off the text removes it).
 */
public class TextStickerView extends View {

    public interface SingleTapListener {
        void onSingleTap(TextStickerView view);
    }

    public interface ViewSelectedListener {
        void onViewSelected(TextStickerView view);
    }

    public TextData textData;
    public int viewWidth;
    public int viewHeight;
    public boolean textSelected;
    public SingleTapListener singleTapListener;
    public ViewSelectedListener viewSelectedListener;
    public TextStickerManager.RemoveTextListener removeTextListener;

    /**
     * Ink bounds of the text relative to its baseline origin, as Paint.getTextBounds gives them;
     * top is negative above the baseline.
     */
    public final Rect bounds = new Rect();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float handleRadius;
    /**
     * Where the gesture began, used to tell a tap from a drag.
     */
    public float downX;
    public float downY;
    /**
     * The previous pointer position, so each move adds only the step since the last event.
     */
    public float lastX;
    public float lastY;
    public boolean moved;
    /**
     * The selection state before this touch, so the first touch only selects and a later tap asks
     * to edit.
     */
    public boolean wasSelected;

    public TextStickerView(Context context, TextData textData, int viewWidth, int viewHeight) {
        super(context);
        this.textData = textData;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // 12dp in pixels: 24px at density 2, which gives a 4px frame stroke.
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        framePaint.setStrokeWidth(handleRadius / 6);
    }

    public void setNewTextData(TextData textData) {
        this.textData = textData;
        updateView();
    }

    public void setTextSelected(boolean selected) {
        textSelected = selected;
        invalidate();
    }

    public void setSingleTapListener(SingleTapListener listener) {
        singleTapListener = listener;
    }

    public void setViewSelectedListener(ViewSelectedListener listener) {
        viewSelectedListener = listener;
    }

    public void setRemoveTextListener(TextStickerManager.RemoveTextListener listener) {
        removeTextListener = listener;
    }

    /** Measures the text and keeps its box inside the layer. */
    public void updateView() {
        textData.paint.getTextBounds(textData.text, 0, textData.text.length(), bounds);
        // Before layout the sizes are 0 and the clamp is skipped. With a layer width of 1000 and a
        // text width of 300, x 800 becomes min(800, 700) = 700. Text wider than the layer gives a
        // negative limit, and max pins it to 0.
        if (viewWidth > 0 && viewHeight > 0) {
            textData.x = Math.max(0, Math.min(textData.x, viewWidth - bounds.width()));
            textData.y = Math.max(0, Math.min(textData.y, viewHeight - bounds.height()));
        }
        invalidate();
    }

    /** The text box in the layer's coordinates. */
    public RectF textRect() {
        return new RectF(textData.x, textData.y, textData.x + bounds.width(), textData.y + bounds.height());
    }

    public boolean onHandle(float x, float y) {
        RectF box = textRect();
        // Counts as a hit within 1.5 radii of the box's top-right corner, which is 36px at radius
        // 24.
        return Math.hypot(x - box.right, y - box.top) <= handleRadius * 1.5;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Subtracting bounds.left and bounds.top puts the top-left of the ink at (x, y). With top
        // at -40, the baseline is drawn at y + 40.
        canvas.drawText(textData.text, textData.x - bounds.left, textData.y - bounds.top, textData.paint);
        if (textSelected) {
            RectF box = textRect();
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setColor(Color.WHITE);
            canvas.drawRect(box, framePaint);
            framePaint.setStyle(Paint.Style.FILL);
            framePaint.setColor(Color.RED);
            canvas.drawCircle(box.right, box.top, handleRadius, framePaint);
            framePaint.setColor(Color.WHITE);
            float d = handleRadius / 2;
            canvas.drawLine(box.right - d, box.top - d, box.right + d, box.top + d, framePaint);
            canvas.drawLine(box.right - d, box.top + d, box.right + d, box.top - d, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handle is tested only outside the text box, so the part of it over the text
                // selects and drags instead of deleting.
                if (!textRect().contains(x, y)) {
                    if (textSelected && onHandle(x, y)) {
                        removeTextListener.onRemove(this);
                        return true;
                    }
                    // Returning false gives up the gesture, so a touch outside the text can reach
                    // other views.
                    return false;
                }
                wasSelected = textSelected;
                moved = false;
                downX = lastX = x;
                downY = lastY = y;
                viewSelectedListener.onViewSelected(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving more than half a radius from the down point (12px at radius 24) marks the
                // gesture as a drag, and it stays marked once set.
                moved |= Math.hypot(x - downX, y - downY) > handleRadius / 2;
                textData.x += x - lastX;
                textData.y += y - lastY;
                lastX = x;
                lastY = y;
                // updateView clamps the moved corner back inside the layer and redraws.
                updateView();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap asks to edit only if the text did not move and was already selected when
                // the touch began.
                if (!moved && wasSelected && singleTapListener != null) {
                    singleTapListener.onSingleTap(this);
                }
                return true;
            default:
                // Other actions, such as cancel, are consumed with nothing to do.
                return true;
        }
    }
}
