package unnamed;

import android.view.View;

/** A tab's page as the tab list captures it: source is the view whose picture is the tab's thumbnail. */
public class TabPage {
    public final View source;

    public TabPage(View source) {
        this.source = source;
    }
}
