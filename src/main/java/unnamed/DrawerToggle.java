/*
 * Builds AppCompat's toolbar drawer toggle and keeps its arrow drawable in two fields that both
 * refer to the same object.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/** The toolbar's drawer toggle (AppCompat's), with its arrow drawable under the screens' names. */
public class DrawerToggle extends ActionBarDrawerToggle {
    public final DrawerArrowDrawable arrowDrawable;
    public final DrawerArrowDrawable toggleDrawable;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                        int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        // This is the toggle's own drawable, so a change made through either field shows on the
        // toolbar icon.
        this.arrowDrawable = getDrawerArrowDrawable();
        this.toggleDrawable = arrowDrawable;
    }
}
