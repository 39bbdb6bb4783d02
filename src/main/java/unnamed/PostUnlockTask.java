package unnamed;

/**
 * Leaves the pager once the shown file is handed to the unlock service; the vault's grid shows
 * the rest.
 */
public class PostUnlockTask implements Runnable {
    public final UnlockImageClickListener listener;

    public PostUnlockTask(UnlockImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.runOnUiThread(listener.activity::finish);
    }
}
