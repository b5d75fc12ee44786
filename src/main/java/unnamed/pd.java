package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Positions and sizes of a layout manager's children along one axis (RecyclerView's
 * OrientationHelper): a() end, b() end after padding, c() end padding, d() mode, e() mode in the
 * other axis, f() start after padding, g() space; a(View) decorated end, b(View) measurement,
 * c(View) measurement in the other axis, d(View) decorated start, e(View)/f(View) transformed end
 * and start; a(int) offsets the children.
 */
public abstract class pd {
    public final LayoutAccess a;
    /** Reused by the transformed-bounds calls. */
    public final Rect c = new Rect();

    public pd(RecyclerView.LayoutManager layoutManager, Object unused) {
        this.a = new LayoutAccess(layoutManager);
    }

    public abstract int a();

    public abstract int b();

    public abstract int c();

    public abstract int d();

    public abstract int e();

    public abstract int f();

    public abstract int g();

    public abstract int a(View view);

    public abstract int b(View view);

    public abstract int c(View view);

    public abstract int d(View view);

    public abstract int e(View view);

    public abstract int f(View view);

    public abstract void a(int offset);
}
