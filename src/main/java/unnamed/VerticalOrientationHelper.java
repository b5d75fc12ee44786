package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalOrientationHelper
extends pd {
    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int a() {
        return this.a.r();
    }

    @Override
    public int b() {
        // Always a() minus c(). If a() is 1000 and c() is 40, this returns 960.
        return this.a.r() - this.a.i();
    }

    @Override
    public int c(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
        return this.a.f(view) + params.leftMargin + params.rightMargin;
    }

    @Override
    public int d(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
        return this.a.h(child) - params.topMargin;
    }

    @Override
    public int e(View child) {
        // Fills the shared rect c and reads it at once. The next call to e or f overwrites c.
        this.a.a(child, true, c);
        return c.bottom;
    }

    @Override
    public int f() {
        return this.a.l();
    }

    @Override
    public int g() {
        // Always a() minus f() minus c(). With 1000, 30 and 40, this returns 930.
        return this.a.r() - this.a.l() - this.a.i();
    }

    @Override
    public int f(View child) {
        this.a.a(child, true, c);
        return c.top;
    }

    @Override
    public void a(int offset) {
        this.a.e(offset);
    }

    @Override
    public int c() {
        return this.a.i();
    }

    @Override
    public int d() {
        return this.a.p();
    }

    @Override
    public int e() {
        return this.a.o();
    }

    @Override
    public int a(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
        // Only the bottom margin is added here; the top margin is left out.
        return this.a.c(view) + params.bottomMargin;
    }

    @Override
    public int b(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
        // Both vertical margins count. If a.e(view) is 100 and each margin is 8, this returns 116.
        return this.a.e(view) + params.topMargin + params.bottomMargin;
    }
}
