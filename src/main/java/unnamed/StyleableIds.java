/*
 * Copies appcompat's DrawerArrowToggle styleable ids so drawer toggle code can read them from
 * here. The int[] is the attribute set passed to obtainStyledAttributes, and each int after it is
 * an index into the TypedArray that call returns, as in getColor(DrawerArrowToggle_color,
 * fallback). The indices hold only against that same array.
 */
package unnamed;

/** The appcompat styleable ids of the drawer toggle. */
public final class StyleableIds {
    public static final int[] DrawerArrowToggle = androidx.appcompat.R.styleable.DrawerArrowToggle;
    public static final int DrawerArrowToggle_color = androidx.appcompat.R.styleable.DrawerArrowToggle_color;
    public static final int DrawerArrowToggle_thickness = androidx.appcompat.R.styleable.DrawerArrowToggle_thickness;
    public static final int DrawerArrowToggle_spinBars = androidx.appcompat.R.styleable.DrawerArrowToggle_spinBars;
    public static final int DrawerArrowToggle_gapBetweenBars = androidx.appcompat.R.styleable.DrawerArrowToggle_gapBetweenBars;
    public static final int DrawerArrowToggle_drawableSize = androidx.appcompat.R.styleable.DrawerArrowToggle_drawableSize;
    public static final int DrawerArrowToggle_barLength = androidx.appcompat.R.styleable.DrawerArrowToggle_barLength;
    public static final int DrawerArrowToggle_arrowHeadLength = androidx.appcompat.R.styleable.DrawerArrowToggle_arrowHeadLength;
    public static final int DrawerArrowToggle_arrowShaftLength = androidx.appcompat.R.styleable.DrawerArrowToggle_arrowShaftLength;
}
