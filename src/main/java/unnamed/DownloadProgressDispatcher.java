/*
 * Runnable that delivers one download MessageSnapshot to the dispatcher's receiver and then drops
 * that snapshot's id from the worker's pending ids.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public class DownloadProgressDispatcher implements Runnable {
    public final SnapshotDispatcher.Worker owner;
    public final MessageSnapshot snapshot;

    public DownloadProgressDispatcher(SnapshotDispatcher.Worker owner, MessageSnapshot msg) {
        this.owner = owner;
        this.snapshot = msg;
    }

    @Override
    public void run() {
        SnapshotDispatcher.getReceiver(this.owner.outer).receive(this.snapshot);
        // Removal follows delivery, so the id stays pending until receive has returned.
        SnapshotDispatcher.Worker.getPendingIds(this.owner).remove(Integer.valueOf(this.snapshot.getId()));
    }
}
