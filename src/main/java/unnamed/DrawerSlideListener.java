package unnamed;

import android.view.View;

import com.app.photovideo.photoeditor.videodownloader.mycusto.AdvanceDrawerLayout;

/** Applies AdvanceDrawerLayout's scale, radius and elevation to the content as a drawer slides. */
public class DrawerSlideListener extends androidx.drawerlayout.widget.DrawerLayout.SimpleDrawerListener {
    public final AdvanceDrawerLayout layout;

    public DrawerSlideListener(AdvanceDrawerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        layout.drawerView = drawerView;
        AdvanceDrawerLayout.dispatchDrawerState(layout, drawerView, slideOffset);
    }
}
