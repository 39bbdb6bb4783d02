/*
 * Runnable that defers a call to EventTimeTracker.trackEvent with the owner, tag and timestamp
 * captured at construction.
 */
package unnamed;

public final class TrackEventTask implements Runnable {
   public final EventTimeTracker owner;
   public final String tag;
   public final long timestamp;

   public TrackEventTask(EventTimeTracker owner, String tag, long timestamp) {
      this.owner = owner;
      this.tag = tag;
      this.timestamp = timestamp;
   }

   @Override
   public final void run() {
      EventTimeTracker.trackEvent(this.owner, this.tag, this.timestamp);
   }
}
