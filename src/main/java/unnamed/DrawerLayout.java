/*
 * Extends androidx's DrawerLayout so that every constructor registers one listener, which reports
 * a drawer fully opening or fully closing to onDrawerVisibilityChanged. That method is an empty
 * hook for subclasses. getDrawerGravity resolves a drawer's relative gravity to an absolute side
 * for the current layout direction.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

/**
 * androidx's DrawerLayout with two hooks for subclasses: onDrawerVisibilityChanged, called when a
 * drawer has fully opened or closed, and getDrawerGravity, a drawer's absolute gravity.
 */
public class DrawerLayout extends androidx.drawerlayout.widget.DrawerLayout {

    public DrawerLayout(Context context) {
        super(context);
        listenVisibility();
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenVisibility();
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        listenVisibility();
    }

    /**
     * Only the opened and closed callbacks are used, so slide and drag-state changes never reach
     * the hook.
     */
    private void listenVisibility() {
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                onDrawerVisibilityChanged(drawerView, true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                onDrawerVisibilityChanged(drawerView, false);
            }
        });
    }

    public void onDrawerVisibilityChanged(View drawerView, boolean open) {
    }

    public int getDrawerGravity(View drawerView) {
        // For example, START in a right-to-left layout resolves to RIGHT.
        int gravity = ((LayoutParams) drawerView.getLayoutParams()).gravity;
        return GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this));
    }
}
