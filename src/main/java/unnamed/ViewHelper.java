/*
 * Hides a view with GONE, so it also gives up its layout space.
 */
package unnamed;

import android.view.View;

public class ViewHelper {
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
