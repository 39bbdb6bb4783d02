package unnamed;

import androidx.appcompat.widget.Toolbar;

/**
 * Runnable that calls J() on the given toolbar when run.
 */
public class ToolbarRefreshRunnable implements Runnable {
    public final Toolbar toolbar;

    public ToolbarRefreshRunnable(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void run() {
        toolbar.J();
    }

}
