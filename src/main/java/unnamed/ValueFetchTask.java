/*
 * Runnable that reads a config value for the owner's app id into a shared AtomicReference. It then
 * notifies on that reference so a thread waiting on it can resume.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ValueFetchTask implements Runnable {
   public final AtomicReference result;
   public final PropertyProvider owner;

   public ValueFetchTask(PropertyProvider owner, AtomicReference result) {
      this.owner = owner;
      this.result = result;
   }

   @Override
   public final void run() {
      // Holding the reference's monitor is required to call notify on it.
      synchronized (this.result) {
         try {
            this.result.set(this.owner.getConfig().readValue(this.owner.getIdentity().getAppId()));
         } finally {
            // wake up the thread waiting for the value
            this.result.notify();
         }
      }
   }
}
