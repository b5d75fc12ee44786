package unnamed;

/**
 * The support action bar with the short names Photo_Slideshow1 calls: d = setDisplayHomeAsUpEnabled,
 * c = setDisplayShowHomeEnabled, in the order the other screens call those two.
 */
public class ActionBar extends ActionBarHelper {
    public ActionBar(androidx.appcompat.app.ActionBar base) {
        super(base);
    }

    public void d(boolean enabled) {
        setDisplayHomeAsUpEnabled(enabled);
    }

    public void c(boolean enabled) {
        setDisplayShowHomeEnabled(enabled);
    }
}
