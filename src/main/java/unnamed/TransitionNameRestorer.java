package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

/**
 * Runnable that renames each shared view by looking up its current transition name as a value in
 * nameMap and setting the matching key through TransitionCoordinator.findKeyForValue.
 */
public class TransitionNameRestorer implements Runnable {
    public final TransitionCoordinator host;
    public final ArrayList sharedViews;
    public final Map nameMap;

    public TransitionNameRestorer(TransitionCoordinator host, ArrayList sharedViews, Map nameMap) {
        this.host = host;
        this.sharedViews = sharedViews;
        this.nameMap = nameMap;
    }

    @Override
    public void run() {
        int numSharedViews = sharedViews.size();
        for (int i = 0; i < numSharedViews; i++) {
            View view = (View) sharedViews.get(i);
            String transitionName = ViewSupport.getTransitionName(view);
            // Views with no transition name are left as they are; only named views are looked up.
            if (transitionName != null) {
                ViewSupport.setTransitionName(view,
                        TransitionCoordinator.findKeyForValue(nameMap, transitionName));
            }
        }
    }
}
