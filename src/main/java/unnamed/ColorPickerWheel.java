/*
 * The Renderer owns the dots' positions, while the view keeps the selected colour and ring count.
 * relayout hands the current size and density to the renderer whenever the renderer, the density
 * or the size changes. Touches are mapped to a dot through the renderer, and drawing passes it the
 * selected colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A square wheel of colour dots laid out and drawn by its Renderer. Tapping a dot selects its
 * colour and tells colorChangedListeners.
 */
public class ColorPickerWheel extends View {

    public enum WheelType {
        FLOWER
    }

    public final List<ColorChangeListener> colorChangedListeners = new ArrayList<>();
    public Renderer renderer;
    /** The number of rings of dots. */
    public int density = 10;
    public int selectedColor = Color.WHITE;

    public ColorPickerWheel(Context context) {
        super(context);
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
        relayout();
    }

    public void setDensity(int density) {
        this.density = density;
        relayout();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** The picked colours: the dialog has one. */
    public Integer[] getAllColors() {
        return new Integer[]{selectedColor};
    }

    public void relayout() {
        // Before the first layout pass the width is 0, so layout waits; onSizeChanged calls
        // relayout again once a size is known.
        if (renderer != null && getWidth() > 0) {
            renderer.layout(getWidth(), getHeight(), density);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width bound the wheel takes 280 dp, for example 840 px at density 3.0.
            // Height always equals width, so the view is square.
            size = (int) (280 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        relayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer != null) {
            renderer.draw(canvas, selectedColor);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Renderer.Dot dot = renderer == null ? null : renderer.dotAt(event.getX(), event.getY());
        // Tapping the colour that is already selected notifies no listener and skips the redraw.
        if (dot != null && dot.color != selectedColor) {
            selectedColor = dot.color;
            for (ColorChangeListener listener : colorChangedListeners) {
                listener.onColorChanged(selectedColor);
            }
            invalidate();
        }
        // Returning true for every event, even off the dots, keeps the rest of the gesture coming
        // here, so dragging across dots selects each in turn.
        return true;
    }
}
