package unnamed;

import android.view.View;

/** A view container whose parent is redrawn on each frame of an animation in it. */
public class ContainerHost {
    public View container;

    /** Hears the frames of an animation inside outer's container. */
    public static class UpdateListener implements ViewAnimatorUpdateListener {
        public final ContainerHost outer;

        public UpdateListener(ContainerHost outer) {
            this.outer = outer;
        }

        @Override
        public void onAnimationUpdate(View view) {
            ((View) outer.container.getParent()).invalidate();
        }
    }
}
