package unnamed;

/**
 * The support action bar as Shareeditimage names it (setTitle, setHomeButtonEnabled); see TitleBar.
 */
public class ActionBarHelper extends TitleBar {
    public ActionBarHelper(androidx.appcompat.app.ActionBar base) {
        super(base);
    }
}
