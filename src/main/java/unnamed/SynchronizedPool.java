package unnamed;

import androidx.core.util.Pools;

/**
 * Pool whose operations are synchronized on a shared lock.
 *
 * @param <T> The pooled type.
 */
public class SynchronizedPool<T> extends Pools.SimplePool<T> {
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public T acquire() {
        // Take and return share one lock, so these calls from different threads never overlap.
        synchronized (lock) {
            return super.acquire();
        }
    }

    @Override
    public boolean release(T instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }

}
