package unnamed;

import android.view.View;

public class ViewUtils {
    /**
     * Lets a button inside a list row take clicks without taking the focus, so the row's own item
     * clicks still reach the list.
     */
    public static void prepare(View view) {
        view.setFocusable(false);
    }
}
