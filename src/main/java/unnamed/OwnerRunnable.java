/*
 * Runnable that reaches through the listener's host to its activity and clears its web data.
 */
package unnamed;

public class OwnerRunnable implements Runnable {
    public final BackgroundStartListener owner;

    public OwnerRunnable(BackgroundStartListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        this.owner.host.activity.clearWebData();
    }
}
