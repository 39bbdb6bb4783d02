package unnamed;

import androidx.core.util.Pools;

/**
 * Pool whose operations are synchronized on a shared lock.
 *
 * @param <T> The pooled type.
 */
public class _e<T> extends Pools.SimplePool<T> {
    public final Object c = new Object();

    public _e(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public T acquire() {
        // Take and return share one lock, so these calls from different threads never overlap.
        synchronized (c) {
            return super.acquire();
        }
    }

    @Override
    public boolean release(T instance) {
        synchronized (c) {
            return super.release(instance);
        }
    }

}
