/*
 * Abstract base for measuring a RecyclerView layout manager's children along one axis. Subclasses
 * supply the start, end, padding, space, decorated-size and offset methods for their orientation,
 * all working through the shared layout manager. The transformed-bounds methods can reuse tmpRect
 * instead of allocating a new rectangle on each call.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Positions and sizes of a layout manager's children along one axis (RecyclerView's
 * OrientationHelper).
 */
public abstract class OrientationHelper {
    public final RecyclerView.LayoutManager layout;
    /** Reused by the transformed-bounds calls. */
    public final Rect tmpRect = new Rect();

    /**
     * The second argument is ignored; only the layout manager is kept.
     */
    public OrientationHelper(RecyclerView.LayoutManager layoutManager, Object unused) {
        this.layout = layoutManager;
    }

    public abstract int getEnd();

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getTransformedStartWithDecoration(View view);

    /**
     * Shifts every child by offset pixels along this axis; a negative value moves them toward the
     * start.
     */
    public abstract void offsetChildren(int offset);
}
