package unnamed;

import android.view.View;

public class ViewIdGenerator {
    /** A view id that no other view of the app uses. */
    public static int generateViewId() {
        return View.generateViewId();
    }
}
