/*
 * Vertical OrientationHelper for a RecyclerView LayoutManager. It maps the generic start, end,
 * size and mode queries onto tops, bottoms, heights and vertical padding. Decorated positions and
 * sizes include the child's margins. The transformed variants share the inherited tmpRect.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalOrientationHelper
extends OrientationHelper {
    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int getEnd() {
        // The end is the full height, padding included.
        return this.layout.getHeight();
    }

    @Override
    public int getEndAfterPadding() {
        // Always getEnd() minus getEndPadding(). If the end is 1000 and the padding 40, this
        // returns 960.
        return this.layout.getHeight() - this.layout.getPaddingBottom();
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
        // The other axis is horizontal. With a decorated width of 200 and margins of 10 and 6,
        // this returns 216.
        return this.layout.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    @Override
    public int getDecoratedStart(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
        // The top margin is subtracted, so a decorated top of 50 with a margin of 8 gives 42.
        return this.layout.getDecoratedTop(child) - params.topMargin;
    }

    @Override
    public int getTransformedEndWithDecoration(View child) {
        // Fills the shared tmpRect and reads it at once. The next transformed-bounds call
        // overwrites it.
        this.layout.getTransformedBoundingBox(child, true, tmpRect);
        return tmpRect.bottom;
    }

    @Override
    public int getStartAfterPadding() {
        // Content starts below the top padding.
        return this.layout.getPaddingTop();
    }

    @Override
    public int getTotalSpace() {
        // Always getEnd() minus getStartAfterPadding() minus getEndPadding(). With 1000, 30 and
        // 40, this returns 930.
        return this.layout.getHeight() - this.layout.getPaddingTop() - this.layout.getPaddingBottom();
    }

    @Override
    public int getTransformedStartWithDecoration(View child) {
        // Like the end variant, this overwrites the shared tmpRect before reading it.
        this.layout.getTransformedBoundingBox(child, true, tmpRect);
        return tmpRect.top;
    }

    @Override
    public void offsetChildren(int offset) {
        // A positive offset moves all children down; a negative one moves them up.
        this.layout.offsetChildrenVertical(offset);
    }

    @Override
    public int getEndPadding() {
        return this.layout.getPaddingBottom();
    }

    @Override
    public int getMode() {
        // Returns the MeasureSpec mode of the height, the main axis here.
        return this.layout.getHeightMode();
    }

    @Override
    public int getModeInOther() {
        // The other axis is the width.
        return this.layout.getWidthMode();
    }

    @Override
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
        // The bottom margin is added, so a decorated bottom of 150 with a margin of 8 gives 158.
        return this.layout.getDecoratedBottom(view) + params.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
        // Both vertical margins count. If layout.getDecoratedMeasuredHeight(view) is 100 and each margin is 8, this returns 116.
        return this.layout.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }
}
