/*
 * Computes one value and publishes it through a shared AtomicReference, holding that reference's
 * monitor while it does. The notify is in a finally block, so a waiting thread wakes even if the
 * computation throws. In that case the waiter finds the reference unchanged, and the exception
 * leaves run.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SyncResultTask implements Runnable {
    public final eI owner;
    public final AtomicReference result;

    public SyncResultTask(eI owner, AtomicReference atomicReference) {
        this.owner = owner;
        this.result = atomicReference;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (this.result) {
            try {
                this.result.set(this.owner.e().a(this.owner.o().A(), YE.U));
            } finally {
                // Wake up the thread waiting for the result
                this.result.notify();
            }
        }
    }
}
