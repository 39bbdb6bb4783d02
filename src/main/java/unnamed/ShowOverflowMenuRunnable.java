package unnamed;

import androidx.appcompat.widget.Toolbar;

/**
 * Runnable that shows the given toolbar's overflow menu when run.
 */
public class ShowOverflowMenuRunnable implements Runnable {
    public final Toolbar toolbar;

    public ShowOverflowMenuRunnable(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void run() {
        toolbar.showOverflowMenu();
    }

}
