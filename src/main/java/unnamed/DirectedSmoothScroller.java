package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DirectedSmoothScroller extends RecyclerView.SmoothScroller {



    public final float millisecondsPerInch;



    public final LinearInterpolator linearInterpolator = new LinearInterpolator();

    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();


    public int accumulatedDx = 0;

    public int accumulatedDy = 0;

    public PointF pendingTarget;

    public DirectedSmoothScroller(Context context) {
        // Scales inversely with screen density. For example, 25 / 160 dpi = 0.15625, and 25 / 480
        // dpi ≈ 0.052.
        this.millisecondsPerInch = 25f / context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * SNAP_TO_START aligns the start edges and SNAP_TO_END the end edges. SNAP_TO_ANY moves only as
     * far as needed to bring the view inside the box. Example: view -20..30 in box 0..100 gives 20,
     * and view 10..60 gives 0.
     */
    public int computeSnapDelta(int viewStart, int viewEnd,
                         int boxStart, int boxEnd, int snapPreference) {
        switch (snapPreference) {
            case LinearSmoothScroller.SNAP_TO_START:
                return boxStart - viewStart;
            case LinearSmoothScroller.SNAP_TO_ANY:
                final int dtStart = boxStart - viewStart;
                if (dtStart > 0) {
                    return dtStart;
                }
                final int dtEnd = boxEnd - viewEnd;
                if (dtEnd < 0) {
                    return dtEnd;
                }
                return 0;
            case LinearSmoothScroller.SNAP_TO_END:
                return boxEnd - viewEnd;
            // Any other preference is rejected rather than treated as SNAP_TO_ANY.
            default:
                throw new IllegalArgumentException("snap preference should be one of the"
                        + " constants defined in SmoothScroller, starting with SNAP_");
        }
    }

}
