package unnamed;

/** The activity's fragment manager as the text tool names it (FontFragment removes itself on it). */
public class FragmentManagerCore extends FragmentManagerCompat {

    public FragmentManagerCore(androidx.fragment.app.FragmentManager base) {
        super(base);
    }
}
