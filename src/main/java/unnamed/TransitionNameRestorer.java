/*
 * Runnable that renames every view in the list by mapping its current transition name through
 * namedViews.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

public class TransitionNameRestorer implements Runnable {
    public final ArrayList views;
    public final Map namedViews;


    public TransitionNameRestorer(TransitionSupport support, ArrayList views, Map namedViews) {
        this.views = views;
        this.namedViews = namedViews;
    }

    @Override
    public void run() {
        int numSharedViews = views.size();
        for (int i = 0; i < numSharedViews; i++) {
            View view = (View) views.get(i);
            String transitionName = ViewCompatHelper.getTransitionName(view);
            // A name with no entry in namedViews is replaced by null.
            ViewCompatHelper.setTransitionName(view, (String) namedViews.get(transitionName));
        }
    }
}
