package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A layout manager's size, padding and child bounds under the short names orientation helpers use. */
public class LayoutAccess {
    public final RecyclerView.LayoutManager manager;

    public LayoutAccess(RecyclerView.LayoutManager manager) {
        this.manager = manager;
    }

    /** Height. */
    public int r() {
        return manager.getHeight();
    }

    /** Height measure mode. */
    public int p() {
        return manager.getHeightMode();
    }

    /** Width measure mode. */
    public int o() {
        return manager.getWidthMode();
    }

    /** Bottom padding. */
    public int i() {
        return manager.getPaddingBottom();
    }

    /** Top padding. */
    public int l() {
        return manager.getPaddingTop();
    }

    /** Measured width with decorations. */
    public int f(View child) {
        return manager.getDecoratedMeasuredWidth(child);
    }

    /** Measured height with decorations. */
    public int e(View child) {
        return manager.getDecoratedMeasuredHeight(child);
    }

    /** Top with decorations. */
    public int h(View child) {
        return manager.getDecoratedTop(child);
    }

    /** Bottom with decorations. */
    public int c(View child) {
        return manager.getDecoratedBottom(child);
    }

    /** The child's bounds after its transform, decorations included when asked. */
    public void a(View child, boolean includeDecorInsets, Rect out) {
        manager.getTransformedBoundingBox(child, includeDecorInsets, out);
    }

    /** Moves all children down by offset. */
    public void e(int offset) {
        manager.offsetChildrenVertical(offset);
    }
}
