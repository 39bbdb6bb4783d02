/*
 * Keeps the popup returned by b() in step with the chooser on each global layout pass, but only
 * while c() returns true.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.appcompat.widget.ActivityChooserView;

public class ChooserLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActivityChooserView chooser;

    public ChooserLayoutListener(ActivityChooserView chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onGlobalLayout() {
        if (chooser.c()) {
            if (!chooser.isShown()) {
                chooser.b().dismiss();
                // Returning here skips the callback, so this listener reports to j only when it
                // shows the popup, never when it dismisses it.
                return;
            }
            chooser.b().show();
            if (chooser.j != null) {
                chooser.j.onPopupVisibilityChanged(true);
            }
        }
    }
}
