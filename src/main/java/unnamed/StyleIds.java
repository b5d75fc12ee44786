package unnamed;

/** The appcompat default style of the drawer toggle. */
public final class StyleIds {
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = androidx.appcompat.R.style.Base_Widget_AppCompat_DrawerArrowToggle;
}
