package unnamed;

/** The appcompat attribute of the drawer toggle's style. */
public final class AttrIds {
    public static final int drawerArrowStyle = androidx.appcompat.R.attr.drawerArrowStyle;
}
